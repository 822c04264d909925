/*
 * ViewModel base with a CompositeDisposable that onCleared disposes, so subscriptions added to
 * disposables end when the ViewModel is cleared.
 */
package com.evronix.base.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        if (disposables.size() > 0) {
            disposables.dispose()
        }
    }
}
