/*
 * Declares the Koin dependency graph that the app loads at startup: one database and its DAOs feed
 * singleton use cases, and those are injected into a new adapter per request and into the view
 * models. Koin creates each single lazily on first request and then shares it, so every view model
 * sees the same use case and cache instances. A Context must already be registered with Koin
 * before the database is first resolved.
 */
package com.evronix.wallpaper.application

import android.content.Context
import com.evronix.wallpaper.datasource.database.AWDatabase
import com.evronix.wallpaper.datasource.database.uc.DatabaseUC
import com.evronix.wallpaper.datasource.firebase.AppUC
import com.evronix.wallpaper.datasource.firebase.ImageUC
import com.evronix.wallpaper.datasource.firebase.RecommendedUC
import com.evronix.wallpaper.datasource.firebase.TagUseCase
import com.evronix.wallpaper.datasource.hashmaps.CachedTimeStampHM
import com.evronix.wallpaper.views.content.ContentFragmentViewModel
import com.evronix.wallpaper.views.content.ContentViewModel
import com.evronix.wallpaper.views.opener.OpenerViewModel
import com.evronix.wallpaper.views.pages.AWRVA
import com.evronix.wallpaper.views.pages.AWViewModel
import com.evronix.wallpaper.views.pages.fragments.categories.CategoriesFragmentViewModel
import com.evronix.wallpaper.views.pages.fragments.collections.CollectionsFragmentViewModel
import com.evronix.wallpaper.views.pages.fragments.doubles.DoublesFragmentViewModel
import com.evronix.wallpaper.views.pages.fragments.favorites.FavoritesFragmentViewModel
import com.evronix.wallpaper.views.pages.fragments.latest.LatestFragmentViewModel
import com.evronix.wallpaper.views.pages.fragments.recommended.RecommendedFragmentViewModel
import com.evronix.wallpaper.views.wallpaperlist.WallpaperListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AWModules {



    val appModules = module {

        // the database, its DAOs and the use cases are singletons
        single { AWDatabase.getDatabase(get<Context>())!! }
        // Each DAO is read from the single database instance, so all DAOs share one connection
        // owner.
        single { get<AWDatabase>().recommendedDao }
        single { get<AWDatabase>().tagDao }
        single { get<AWDatabase>().imageDao }
        single { get<AWDatabase>().appDao }
        single { get<AWDatabase>().appTimeStampDao }


        single { CachedTimeStampHM(get()) }
        single { AppUC(get()) }
        single { RecommendedUC(get()) }
        single { ImageUC(get(), get()) }
        single { TagUseCase(get(), get()) }
        // Each get() is matched by the type of the constructor parameter. A new parameter without
        // a matching definition here fails at runtime, not at compile time.
        single { DatabaseUC(get(), get(), get(), get(), get(), get()) }

        // everything else is created anew on each request
        factory { AWRVA() }
        // Koin's viewModel ties each instance to its owner's ViewModelStore, so it outlives
        // configuration changes while its singleton dependencies stay shared.
        viewModel { OpenerViewModel(get(), get(), get()) }
        viewModel { AWViewModel(get(), get()) }
        viewModel { FavoritesFragmentViewModel(get()) }
        viewModel { CategoriesFragmentViewModel(get(), get()) }
        viewModel { LatestFragmentViewModel(get(), get()) }
        viewModel { RecommendedFragmentViewModel(get(), get()) }
        viewModel { WallpaperListViewModel(get(), get()) }
        viewModel { ContentViewModel(get(), get()) }
        viewModel { ContentFragmentViewModel(get()) }
        viewModel { CollectionsFragmentViewModel(get(), get()) }
        viewModel { DoublesFragmentViewModel(get(), get()) }
    }
}
