/*
 * Loads the latest page's wallpapers when its ContentView asks for data. It queries ImageUC by the
 * app name as tag on the IO scheduler and handles the result on the main thread. The list may be
 * shuffled and may get a DoubleBanner at its head. It is then published to the items LiveData and
 * to the ContentView, which is told that no more pages follow.
 */
package com.evronix.wallpaper.views.pages.fragments.latest

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.firebase.ImageUC
import com.evronix.wallpaper.datasource.model.DoubleBanner
import com.evronix.wallpaper.helpers.settings.Settings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class LatestFragmentViewModel(application: Application,
                              private val imageUC: ImageUC) : BaseViewModel(application),
        ContentView.OnLoadListener{

    val items = MutableLiveData<ArrayList<RVModel>>()

    override fun onLoad(contentView: ContentView, page: Int, size: Int) {
        // If the cached app or its name is null, the literal tag noValue is used instead.
        val tag = CacheSource.app?.appName ?: "noValue"
        disposables += imageUC
                .getItemsByTag(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    val models = data as ArrayList<RVModel>
                    // Shuffling runs before the banner is inserted, so the banner stays at index
                    // 0: five shuffled wallpapers become six items, with the banner first.
                    if (Settings.IS_SHUFFLE_ENABLED) {
                        Collections.shuffle(models)
                    }

                    if (Settings.DOUBLE_TAP_SUPPORTED) {
                        val doubleBannerUrl = CacheSource.app?.doubleBannerUrl
                        if (!doubleBannerUrl.isNullOrEmpty()) {
                            models.add(0, DoubleBanner(doubleBannerUrl!!))
                        }
                    }

                    items.value = models

                    contentView.showData(models)
                    // Set after showing the data so that the view stops asking for further pages.
                    contentView.paginationFinished = true
                }, contentView::setError)
    }
}
