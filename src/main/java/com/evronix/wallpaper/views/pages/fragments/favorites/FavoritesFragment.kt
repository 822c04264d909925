/*
 * Shows the cached favorite images in a three-column grid and opens the content screen when one is
 * tapped. The fragment stays registered on the default EventBus from onCreate to onDestroy and
 * redraws the list whenever a Favorites event arrives. The first load happens on first visibility,
 * when the view model becomes the state view's load listener.
 */
package com.evronix.wallpaper.views.pages.fragments.favorites

import android.os.Bundle
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseFragment
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.library.recyclerview.setVerticalGridLayoutManager
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.LayoutListBinding
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.busprovider.Favorites
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.pages.AWRVA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.layout_list)
class FavoritesFragment : BaseFragment() {

    private val adapter: AWRVA by inject()

    private val viewModel: FavoritesFragmentViewModel by viewModel()

    companion object {
        fun newInstance() = FavoritesFragment::class.java.newInstance().apply {
            val bundle = Bundle()
            if (!bundle.isEmpty)
                arguments = bundle
        }
    }

    private lateinit var binding: LayoutListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate rather than with the view means events can arrive while no view
        // exists; updateFavorites guards against that.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is assigned here, once the view exists; onFirstVisible and updateFavorites both
        // depend on it being set.
        binding = getBinding()
        binding.recyclerview.setVerticalGridLayoutManager(3)
        binding.recyclerview.adapter = adapter
        adapter.setListener(object : RVListener {
            override fun onItemClick(items: List<RVModel>, position: Int) {
                // Skips stale positions and non-Image items before passing the clicked image's
                // name to ContentActivity.
                if (position in items.indices && items[position] is Image) {
                    ContentActivity.start(activity, items, (items[position] as Image).name)
                }
            }
        })
    }

    override fun onFirstVisible() {
        // With the view model as load listener, the state view pulls the favorites itself.
        binding.stateView.setLoadListener(viewModel)
    }

    /**
     * Runs on the main thread because it updates the view; binding must already be set in
     * onActivityCreated for the current view, else the event is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun updateFavorites(favorites: Favorites) {
        if (!::binding.isInitialized || binding.root !== view) return
        binding.stateView.showData(favorites.items, true)
    }

    override fun onReleaseViews() {}
}
