/*
 * Fetches images suggested for a tag and image name, and publishes them through LiveData. The
 * query subscribes on the IO scheduler, delivers on the main thread, and its subscription is added
 * to the inherited disposables.
 */
package com.evronix.wallpaper.views.content

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.wallpaper.datasource.firebase.ImageUC
import com.evronix.wallpaper.datasource.model.Image
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ContentViewModel(application: Application, val imageUC: ImageUC) : BaseViewModel(application) {

    var suggestedImages: MutableLiveData<List<Image>> = MutableLiveData()

    fun loadSuggestedImages(tagName: String, imageName: String) {
        val d = imageUC.getSuggestedImages(tagName, imageName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    suggestedImages.postValue(it)
                }, {
                    // Errors are only logged, so on failure suggestedImages keeps whatever value
                    // it held before.
                    Timber.e(it)
                })
        disposables += d
    }
}
