/*
 * Loads the images for one tag on an io thread and delivers them on the main thread to the
 * ContentView that requested them. Native ads are merged into the list first. The activity sets
 * fromDb and tag before any load.
 */
package com.evronix.wallpaper.views.wallpaperlist

import android.app.Application
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.datasource.firebase.ImageUC
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.settings.Settings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WallpaperListViewModel(
        application: Application,
        private val imageUC: ImageUC
) : BaseViewModel(application), ContentView.OnLoadListener {

    var fromDb: Boolean = false
    var tag: String = ""

    /**
     * page and size are ignored: each call fetches the whole tag list, then sets
     * paginationFinished so no further pages are requested.
     */
    override fun onLoad(contentView: ContentView, page: Int, size: Int) {
        // The subscription is tracked in disposables, and errors go straight to the view's
        // setError.
        disposables += imageUC.getItemsByTag(tag, fromDb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    with(contentView) {
                        AdHelpers.loadNativeAds(data, Settings.IS_SHUFFLE_ENABLED, false) {
                            showData(it)
                            paginationFinished = true
                        }
                    }
                }, contentView::setError)
    }
}
