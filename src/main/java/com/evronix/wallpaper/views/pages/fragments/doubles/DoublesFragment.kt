/*
 * Shows paired home and lock-screen images in a vertical pager and lets the user set both as
 * wallpapers. The shared AWViewModel drives loading: a non-empty items list makes this fragment's
 * own view model load the pairs, and its result fills the adapter. Tapping a locked item (status
 * 3) first plays a rewarded ad and unlocks it. Tapping any other item asks for confirmation and
 * then downloads and applies both images on a worker thread. The shared finished signal unlocks
 * every item when ads are off.
 */
package com.evronix.wallpaper.views.pages.fragments.doubles

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseFragment
import com.evronix.base.extensions.addNegativeButton
import com.evronix.base.extensions.addPositiveButton
import com.evronix.base.extensions.dpToPx
import com.evronix.base.extensions.newFragmentInstance
import com.evronix.base.extensions.observe
import com.evronix.base.extensions.setGone
import com.evronix.base.extensions.setVisible
import com.evronix.base.extensions.showDialog
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.DoublesFragmentBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.views.pages.AWViewModel
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.concurrent.thread

@SetLayout(R.layout.doubles_fragment)
class DoublesFragment : BaseFragment() {

    companion object {
        fun newInstance() = newFragmentInstance<DoublesFragment>()
    }

    private lateinit var binding: DoublesFragmentBinding

    val viewModel: DoublesFragmentViewModel by viewModel()
    val awViewModel: AWViewModel by sharedViewModel()

    private val adapter = DoublesRVA()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding = getBinding()

        val pageOffset = 0.dpToPx()
        val pageSpacing = 46.dpToPx()

        binding.viewpager.let { viewPager ->
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            viewPager.adapter = adapter
            // ViewPager2 keeps up to 50 pages on each side of the current one attached, so nearby
            // pages stay laid out for the peek effect.
            viewPager.offscreenPageLimit = 50
            viewPager.setPageTransformer { page, position ->
                val offset = position * -(2 * pageSpacing + pageOffset)
                // Orientation is set to vertical just above, so only the translationY branch runs.
                // The horizontal branches mirror the shift for right-to-left layouts.
                if (binding.viewpager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (ViewCompat.getLayoutDirection(binding.viewpager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    page.translationY = offset
                }
            }
        }

        adapter.setListener(object : RVListener {
            override fun onItemClick(itemList: List<RVModel>, position: Int) {
                // Only Image items react to taps. Status 3 goes through the ad first, and every
                // other status sets the wallpaper directly.
                when (val item = itemList[position]) {
                    is Image -> {
                        when {
                            item.status == 3 -> showAdThenSet(item, position)
                            else -> setWallpaper(item)
                        }
                    }
                }
            }
        })

        observe(awViewModel.finished) {
            if (it == null) return@observe
            // A null or false adEnabled both count as disabled. Every Image is then marked DOUBLE,
            // all pages are rebound, and the pager scrolls back to the first page.
            if (Settings.adEnabled != true) {
                adapter.getItemsCopy().forEach { if (it is Image) it.status = FStatusImage.DOUBLE }
                adapter.notifyDataSetChanged()
                binding.viewpager.setCurrentItem(0, true)
            }
        }

        // Each non-empty emission triggers a fresh load. A null or empty list leaves the doubles
        // untouched.
        observe(awViewModel.items) { if (!it.isNullOrEmpty()) viewModel.loadDoubleImages() }

        observe(viewModel.doubleImages) { images ->
            binding.loadingLayout.setGone()
            images.let { if (it.isNullOrEmpty()) binding.emptyLayout.setVisible() else {
                binding.viewpager.setVisible()
                adapter.setItems(it)
            } }
        }
    }

    private fun showAdThenSet(item: Image, position: Int) {
        // Runs only once the rewarded ad reports completion. The item is unlocked in place,
        // appended to the cached watched list, and only its page is rebound.
        AdHelpers.showRewarded {
            item.status = 2
            val watched = CacheSource.watched as? ArrayList<Image>
            watched?.add(item)
            CacheSource.watched = watched
            adapter.notifyItemChanged(position)
        }
    }

    fun setWallpaper(item: Image) {
        val imageUrl = item.imageUrl
        val lockUrl = item.lockImageUrl
        // Both URLs must be present. Otherwise no dialog appears and nothing happens.
        if (!imageUrl.isNullOrEmpty() && !lockUrl.isNullOrEmpty()) {
            context?.showDialog(true, true) {
                setMessage(getString(R.string.wallpaper_set_double))
                addPositiveButton(getString(R.string.ok)) {
                    // This toast appears before any download starts, so the user gets feedback
                    // while the work runs.
                    Toast.makeText(context, getString(R.string.wallpaper_set), Toast.LENGTH_LONG).show()
                    try {
                        // Glide's submit().get() blocks, so the downloads run off the main thread.
                        thread {
                            try {
                                // Both files are fetched and decoded before either setBitmap call.
                                // A download failure therefore changes neither wallpaper, but a
                                // failure on the lock call leaves the new home wallpaper in place.
                                val homeFile = Glide.with(context).asFile().load(imageUrl).submit().get()
                                val homeBitmap = BitmapFactory.decodeFile(homeFile.absolutePath)
                                val lockFile = Glide.with(context).asFile().load(lockUrl).submit().get()
                                val lockBitmap = BitmapFactory.decodeFile(lockFile.absolutePath)
                                val wallpaperManager = WallpaperManager.getInstance(context)
                                wallpaperManager?.setBitmap(homeBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                wallpaperManager?.setBitmap(lockBitmap, null, true, WallpaperManager.FLAG_LOCK)
                                // Results go back through the activity's UI thread. If the
                                // activity is gone, no toast or analytics event is produced.
                                activity?.runOnUiThread { Toast.makeText(context, getString(R.string.wallpaper_set_done), Toast.LENGTH_SHORT).show().also {
                                    AnalyticsHelper.analyticsManager.logEvent("image_set_wallpaper") { put("item_name", item.name) }
                                } }
                            } catch (e: Exception) {
                                activity?.runOnUiThread {
                                    Toast.makeText(context, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(context, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
                    }
                }
                addNegativeButton(getString(R.string.cancel))
            }
        }
    }

    override fun onReleaseViews() {}
}
