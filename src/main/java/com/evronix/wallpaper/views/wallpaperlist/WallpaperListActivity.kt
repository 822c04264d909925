/*
 * Shows a three-column grid of wallpapers for one tag. It opens through the companion start, which
 * passes the tag, an optional package name and a database flag as intent extras. onCreate copies
 * the tag and flag into WallpaperListViewModel, which loads the data as the state view's load
 * listener. Image clicks in the injected AWRVA adapter open ContentActivity. When an OK result
 * arrives for request code 1997, refreshImageStates syncs favorite and watched state from
 * CacheSource and hands the list back to the adapter.
 */
package com.evronix.wallpaper.views.wallpaperlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseActivity
import com.evronix.base.extensions.setVisible
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.library.recyclerview.setVerticalGridLayoutManager
import com.evronix.base.util.BaseUtils
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.WallpaperListActivityBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.AdMopub
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.pages.AWRVA
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.wallpaper_list_activity)
class WallpaperListActivity : BaseActivity() {

    companion object {
        /**
         * Returns without doing anything when tagName is null or empty or context is null, so the
         * screen never opens without a tag.
         */
        fun start(context: Context?, tagName: String?, packageName: String? = null, fromDb: Boolean = false) {
            if (tagName.isNullOrEmpty()) return
            context?.let {
                val intent = Intent(context, WallpaperListActivity::class.java)
                intent.putExtra("key_tag", tagName)
                intent.putExtra("key_package_name", packageName)
                intent.putExtra("key_db_data", fromDb)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    context.startActivity(intent, null)
                else
                    context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: WallpaperListActivityBinding
    /**
     * Extras are read lazily on first use in onCreate, and their keys must match the ones written
     * in start.
     */
    private val tagName by lazy { intent.getStringExtra("key_tag") }
    private val tagPackageName by lazy { intent.getStringExtra("key_package_name") }
    private val isDataFromDB by lazy { intent.getBooleanExtra("key_db_data", false) }
    private val viewModel: WallpaperListViewModel by viewModel()
    private val adapter: AWRVA by inject()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Only an OK result with request code 1997 triggers a resync; any other result leaves the
        // grid untouched.
        if (requestCode == 1997) refreshImageStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding()

        // Both values must be set before setLoadListener hands the view model to the state view,
        // because onLoad reads them.
        viewModel.fromDb = isDataFromDB
        viewModel.tag = tagName ?: ""

        // Ads take the full row of the three-column grid
        binding.layoutList.recyclerview
                .setVerticalGridLayoutManager(3) {
                    // The footer check runs first and short-circuits, so getItem is only asked
                    // about item positions; an Image or any non-ad item gets span 1.
                    if (!adapter.isFooterPosition(it)
                            && (adapter.getItem(it) is AdAdmob || adapter.getItem(it) is AdMopub))
                        3
                    else
                        1
                }
        binding.layoutList.recyclerview.adapter = adapter

        with(binding.layoutList.stateView) {
            setLoadListener(viewModel)
        }

        binding.toolbarTitle.text = tagName ?: ""
        binding.imgBack.setOnClickListener { onBackPressed() }
        // The market button is shown and wired only when a non-empty package name was passed.
        if (!tagPackageName.isNullOrEmpty()) {
            binding.market.setVisible()
            binding.market.setOnClickListener {
                AnalyticsHelper.analyticsManager.logEvent("open_market_from_category") {
                    put("package_name", tagPackageName)
                }
                BaseUtils.socialUtil.openPlayStoreWithSource(this, tagPackageName
                        ?: throw NullPointerException(), "cartoon", "collection", tagPackageName)
            }
        }
        adapter.setListener(object : RVListener {
            override fun onItemClick(currentList: List<RVModel>, position: Int) {
                (currentList[position] as? Image)?.let {
                    ContentActivity.startForResult(this@WallpaperListActivity, currentList, it.name)
                }
            }
        })
        // With shuffle enabled, a refresh only re-runs loadNativeAds over the adapter's current
        // items and replaces the list with the callback result.
        if (Settings.IS_SHUFFLE_ENABLED) binding.layoutList.stateView.setRefreshListener(
                { with(adapter) { AdHelpers.loadNativeAds(getItemsCopy(), true, true) { setItems(it) } } })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        AdHelpers.showBanner(binding.banner)
    }

    // Syncs the favorite and watched states of the listed images with the cache
    private fun refreshImageStates() {
        // The adapter is reset only when at least one item's state actually changed.
        var isChangedListItem = false
        val favorites = CacheSource.favorites
        // Image objects in this list are changed in place and then handed back through setItems.
        val listItems = adapter.getItemsCopy()
        listItems.forEach { item ->
            var isFounded = false
            // Matching uses equals; when favorites is null, no Image is found, so every favorited
            // Image is switched to false.
            favorites?.forEach { favorite ->
                if (item is Image && item == favorite) {
                    if (item.favorited != true) {
                        item.favorited = true
                        isChangedListItem = true
                    }
                    isFounded = true
                }
            }
            // For example, an Image with favorited null that is absent from favorites becomes
            // false and counts as a change.
            if (!isFounded && item is Image) {
                if (item.favorited != false) {
                    item.favorited = false
                    isChangedListItem = true
                }
            }
        }
        // Any Image equal to a watched entry gets the default status and counts as a change, even
        // if it already had that status.
        CacheSource.watched?.let { watched ->
            listItems.forEach { item ->
                watched.forEach { watched ->
                    if (item is Image && item == watched) {
                        item.status = FStatusImage.default
                        isChangedListItem = true
                    }
                }
            }
        }
        if (isChangedListItem) adapter.setItems(listItems)
    }
}
