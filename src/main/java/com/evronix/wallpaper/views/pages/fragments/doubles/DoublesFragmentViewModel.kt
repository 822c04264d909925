/*
 * Loads the double-image list from the image use case off the main thread and exposes it as
 * LiveData for the view to observe.
 */
package com.evronix.wallpaper.views.pages.fragments.doubles

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.wallpaper.datasource.firebase.ImageUC
import com.evronix.wallpaper.datasource.model.Image
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class DoublesFragmentViewModel(application: Application, private val imageUC: ImageUC) : BaseViewModel(application) {

    var doubleImages: MutableLiveData<List<Image>> = MutableLiveData()

    fun loadDoubleImages() {
        // Each call adds a new subscription to the inherited disposables; errors are only logged,
        // so doubleImages keeps its last value.
        disposables += imageUC
                .doubleImages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doubleImages::postValue, Timber::e)
    }
}
