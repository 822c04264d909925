/*
 * Loads every category in one request and pushes the result straight into the requesting
 * ContentView. The fetch runs on the IO scheduler, and delivery happens on the main thread.
 */
package com.evronix.wallpaper.views.pages.fragments.categories

import android.app.Application
import com.evronix.base.base.BaseViewModel
import com.evronix.base.extensions.plusAssign
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.datasource.firebase.TagUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CategoriesFragmentViewModel(application: Application, val tagUseCase: TagUseCase) :
    BaseViewModel(application), ContentView.OnLoadListener {
    override fun onLoad(contentView: ContentView, page: Int, size: Int) {
        // page and size are ignored, and the subscription is held in disposables so it is tied to
        // this view model.
        disposables += tagUseCase.getCategories().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                contentView.showData(it)
                // The single result is the complete list, so pagination is closed at once. Errors
                // are only logged, and the view is never told about them.
                contentView.paginationFinished = true
            }, { Timber.e(it) })
    }
}
