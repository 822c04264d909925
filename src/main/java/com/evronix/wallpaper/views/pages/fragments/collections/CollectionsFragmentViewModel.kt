/*
 * Fetches all collections in one request and shows them in the requesting ContentView. The work
 * runs on the IO scheduler, with results delivered on the main thread.
 */
package com.evronix.wallpaper.views.pages.fragments.collections

import android.app.Application
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.datasource.firebase.TagUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CollectionsFragmentViewModel(application: Application, val tagUseCase: TagUseCase) :
    BaseViewModel(application), ContentView.OnLoadListener {
    override fun onLoad(contentView: ContentView, page: Int, size: Int) {
        // page and size go unused, and the subscription is kept in disposables alongside the view
        // model's others.
        disposables += tagUseCase.getCollections().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                contentView.showData(it)
                // Everything arrives at once, so pagination is marked finished immediately.
                // Failures are only logged through Timber, and the view stays as it was.
                contentView.paginationFinished = true
            }, { Timber.e(it) })
    }
}
