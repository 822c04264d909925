/*
 * Supplies the cached favorites to a content view in one step and marks pagination finished,
 * ignoring the page and limit it is asked for.
 */
package com.evronix.wallpaper.views.pages.fragments.favorites

import android.app.Application
import com.evronix.base.base.BaseViewModel
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.datasource.CacheSource

class FavoritesFragmentViewModel(application: Application) : BaseViewModel(application),
        ContentView.OnLoadListener {
    override fun onLoad(contentView: ContentView, page: Int, limit: Int) {
        contentView.showData(CacheSource.favorites)
        contentView.paginationFinished = true
    }
}
