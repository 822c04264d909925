/*
 * Base application that, on creation, turns on vector drawables from resources, sends otherwise
 * undeliverable RxJava errors to Timber as warnings, and constructs a TimberLogger.
 */
package com.evronix.base

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.evronix.base.tool.TimberLogger
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

abstract class BaseApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        RxJavaPlugins.setErrorHandler { Timber.w(it) }
        TimberLogger()
    }
}
