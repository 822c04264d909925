/*
 * Fetches recommended apps through RecommendedUC off the main thread when the ContentView requests
 * a load. It shows them in one batch and marks pagination finished. The subscription is kept in
 * the BaseViewModel disposables.
 */
package com.evronix.wallpaper.views.pages.fragments.recommended

import android.app.Application
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.datasource.firebase.RecommendedUC
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RecommendedFragmentViewModel(application: Application,
                                   private val recommendedUC: RecommendedUC) : BaseViewModel(application), ContentView.OnLoadListener {

    override fun onLoad(contentView: ContentView, page: Int, size: Int) {
        disposables += recommendedUC
                .getRecommendedApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    contentView.showData(data)
                    // The single result ends paging, so no further page requests follow.
                    contentView.paginationFinished = true
                }, OnLoadError)
    }

    /**
     * Errors are only logged through Timber; the ContentView is not switched to an error state.
     */
    private object OnLoadError : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
