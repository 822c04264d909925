/*
 * Loads the App configuration for OpenerActivity on an IO thread. If CacheSource.resetDb is set,
 * the local database and both sync timestamps are wiped first. The stream then switches to
 * appUC.currentApp and posts each App to appLiveData. An error is logged and replaced by a default
 * App, so the observer always gets a value.
 */
package com.evronix.wallpaper.views.opener

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.uc.DatabaseUC
import com.evronix.wallpaper.datasource.firebase.AppUC
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.helpers.settings.Settings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OpenerViewModel(
    application: Application,
    val appUC: AppUC,
    val dbUseCase: DatabaseUC
) : BaseViewModel(application), LifecycleObserver {

    val appLiveData = MutableLiveData<App>()

    fun loadApp() {
        disposables += Observable.just(Unit)
                .subscribeOn(Schedulers.io())
                .map {
                    // The flag is cleared before the wipe, so each request clears the database
                    // once; "== true" also treats null as false.
                    if (CacheSource.resetDb == true) {
                        CacheSource.resetDb = false

                        //Clear db
                        dbUseCase.clearAll()
                        // Both timestamps are zeroed together with the emptied database.
                        Settings.tagTimestamp = 0
                        Settings.imageTimestamp = 0
                    }
                }
                .flatMap { appUC.currentApp }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    appLiveData.postValue(it)
                }, {
                    Timber.e(it)
                    // A failed load still posts a value, so the activity's observer runs and can
                    // move on.
                    appLiveData.postValue(App())
                })
    }
}
