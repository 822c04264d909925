/*
 * Constructing a TimberLogger plants a new CrashlyticsTree into Timber, so each instance adds one
 * more tree.
 */
package com.evronix.base.tool

import timber.log.Timber

class TimberLogger {
    inner class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        }
    }

    init {
        Timber.plant(CrashlyticsTree())
    }
}
