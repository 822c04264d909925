/*
 * Shows the latest images in a three-column grid, with native ads mixed in and an optional
 * full-width double banner kept at the top. Lists flow from LatestFragmentViewModel into the
 * activity-shared AWViewModel, and when its loading flag turns true, ads are loaded into that list
 * and the result replaces the adapter contents. The shared finished signal strips ads out again
 * when ads are not enabled. An EventBus subscription syncs favorite flags, and a RESULT_OK return
 * from ContentActivity resets the status of watched images. onFirstVisible uses binding, which is
 * assigned only in onActivityCreated.
 */
package com.evronix.wallpaper.views.pages.fragments.latest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseFragment
import com.evronix.base.extensions.observe
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.library.recyclerview.setVerticalGridLayoutManager
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.LayoutListBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.AdMopub
import com.evronix.wallpaper.datasource.model.DoubleBanner
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.busprovider.Favorites
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.pages.AWActivity
import com.evronix.wallpaper.views.pages.AWRVA
import com.evronix.wallpaper.views.pages.AWViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.layout_list)
class LatestFragment : BaseFragment() {
    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return new instance of LatestFragment
         */
        fun newInstance() = LatestFragment()
    }

    private val viewModel by viewModel<LatestFragmentViewModel>()

    /**
     * Scoped to the host activity, so other fragments of that activity share its items, loading
     * and finished values.
     */
    private val sharedViewModel by sharedViewModel<AWViewModel>()

    private val adapter by inject<AWRVA>()

    private lateinit var binding: LayoutListBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = getBinding()
        // Ads and the double banner span the whole row
        binding.recyclerview.setVerticalGridLayoutManager(3) {  i ->
            if (adapter.isFooterPosition(i)) 1 else if (adapter.getItem(i) is AdAdmob || adapter.getItem(i) is DoubleBanner || adapter.getItem(i) is AdMopub) 3 else 1
        }
        adapter.disableDiff()
        binding.recyclerview.adapter = adapter
        adapter.setListener(object: RVListener {
            override fun onItemClick(items: List<RVModel>, position: Int) {
                // An image opens ContentActivity for a result with the full list and the tapped
                // image name. A double banner switches the host to its double tab, which needs the
                // host to be an AWActivity or the cast throws. Other items such as ads do nothing.
                when(items[position]) {
                    is Image -> {
                        items[position]
                            .let { it as? Image }.let {
                                ContentActivity.startForResultFromFragment(this@LatestFragment, items, it?.name)
                            }
                    }
                    is DoubleBanner -> {
                        (activity as AWActivity).selectDoubleTab()
                    }
                }
            }
        })

        // Pull-to-refresh is wired only when shuffle is enabled. It drops any double banner,
        // shuffles the rest, reloads ads over them and then re-adds the banner at index 0 so it
        // stays first.
        if(Settings.IS_SHUFFLE_ENABLED)
            binding.stateView.setRefreshListener {
                AdHelpers.loadNativeAds(adapter.getItemsCopy().filter { it !is DoubleBanner }.shuffled(), true, true) {
                    // A result that is not an ArrayList yields null here, and setItems then
                    // receives that null.
                    val items: ArrayList<RVModel>? = it as? ArrayList<RVModel>
                    if(Settings.DOUBLE_TAP_SUPPORTED) {
                        CacheSource.app?.doubleBannerUrl?.let {
                            if(!it.isNullOrEmpty()){
                                items?.add(0, DoubleBanner(it))
                            }
                        }
                    }
                    adapter.setItems(items)
                }
            }

        // Each new list is published to the shared model, then an ad load is armed to run whenever
        // shared loading becomes true, using the list from this emission.
        observe(viewModel.items) {
            sharedViewModel.items.value = it
            // Drop the observer of the previous items: re-registered on each emission, later loading
            // changes can fire several ad loads at once.
            sharedViewModel.loading.removeObservers(this)
            observe(sharedViewModel.loading) { loading ->
                if(loading == true)
                    AdHelpers.loadNativeAds(it?.toMutableList()) {
                        val items: ArrayList<RVModel>? = it as? ArrayList<RVModel>
                        if (Settings.DOUBLE_TAP_SUPPORTED) {
                            CacheSource.app?.doubleBannerUrl?.let {
                                if (!it.isNullOrEmpty()) {
                                    items?.add(0, DoubleBanner(it))
                                }
                            }
                        }
                        adapter.setItems(items)
                    }
            }
        }

        observe(sharedViewModel.finished) {
            // A null finished value is ignored. Ads count as disabled when the setting is false or
            // null.
            if(it == null)return@observe
            if(Settings.adEnabled != true) {
                adapter.getItemsCopy().forEach {
                    if (it is Image)
                        it.status = FStatusImage.default
                }
                // Keeps only images, which drops ads and the old banner, before the banner is
                // re-added first if it is configured.
                val itemsCopy = adapter.getItemsCopy().filterTo(ArrayList<RVModel>()) { it is Image }

                if(Settings.DOUBLE_TAP_SUPPORTED) {
                    CacheSource.app?.doubleBannerUrl?.let {
                        if (!it.isNullOrEmpty())
                            itemsCopy.add(0, DoubleBanner(it))
                    }
                }

                adapter.setItems(itemsCopy)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so favorite events still arrive
        // while the view is torn down.
        EventBus.getDefault().register(this)
    }

    override fun onFirstVisible() {
        binding.stateView.setLoadListener(viewModel)
    }

    /**
     * Priority 1 runs this before default-priority main-thread subscribers of the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun updateFavorites(favorites: Favorites){
        // When the adapter's flag is set, it is cleared and just this one event is skipped.
        if(adapter.isFavoriteChanged) {
            adapter.isFavoriteChanged = false
            return
        }
        // Images are matched by name, and only the last matching index is redrawn; if the image at
        // index 4 matches, only notifyItemChanged(4) runs.
        var index: Int? = null
        adapter.getItemsCopy().forEachIndexed { i, rvModel ->
            if(rvModel is Image) {
                if (rvModel.name == favorites.item.name) {
                    rvModel.favorited = favorites.item.favorited
                    index = i
                }
            }
        }
        if (index != null) {
            adapter.notifyItemChanged(index!!)
        }
    }

    private fun updateImageStatus() {
        // Every adapter image equal (==) to a watched one is reset to default, and the list is
        // resubmitted only if something changed. A null watched cache leaves everything unchanged.
        val watchedList = CacheSource.watched
        val items = adapter.getItemsCopy()
        var updateAdapter = false
        items.forEach {
            watchedList?.forEach { item: Image ->
                if (it is Image && it == item) {
                    it.status = FStatusImage.default
                    updateAdapter = true
                }
            }
        }
        if (updateAdapter)
            adapter.setItems(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Only request code 1997 is handled, so other successful results are ignored.
        when (requestCode) {
            1997 -> {
                updateImageStatus()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onReleaseViews() {}
}
