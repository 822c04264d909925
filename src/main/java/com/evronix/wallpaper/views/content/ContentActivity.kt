/*
 * Shows a horizontally paged detail view over a list of Image models passed in the launch intent,
 * with actions to download, share, favorite or set the selected image as wallpaper, plus tag chips
 * and a suggested-images grid. currentIndex and currentImage track the selected page; each action
 * reads them, and a page change refreshes the tags, favorite icon and ad badge. Download and set
 * send images with status 1 to a rewarded ad, share does so for REWARDED images, and a tap on a
 * pager item always does. A successful ad resets the image status and records the image in
 * CacheSource.watched. The companion launchers keep only Image models, and their request code 1997
 * makes onActivityResult resync the suggested grid when a nested detail screen returns OK.
 */
package com.evronix.wallpaper.views.content

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.os.StrictMode
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseActivity
import com.evronix.base.extensions.appendUtmParameters
import com.evronix.base.extensions.dpToPx
import com.evronix.base.extensions.observe
import com.evronix.base.extensions.setGone
import com.evronix.base.extensions.setVisible
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.library.recyclerview.setVerticalGridLayoutManager
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.ContentActivityBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.AdMopub
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.busprovider.Favorites
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.views.imageedit.ImageEditActivity
import com.evronix.wallpaper.views.pages.AWRVA
import com.bumptech.glide.Glide
import com.esafirm.rxdownloader.RxDownloader
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

@SetLayout(R.layout.content_activity)
class ContentActivity: BaseActivity() {
    /**
     * Supplies suggestedImages, which loadSuggestions fills and observes.
     */
    private val viewModel: ContentViewModel by viewModel()
    /**
     * Injected adapter for the suggested grid; refreshFavoriteStates rewrites its items when a
     * nested detail screen returns.
     */
    private val suggestedAdapter: AWRVA by inject()
    private val pagerAdapter = ContentRVA()
    /**
     * Full list from the intent; currentIndex indexes into it, so it must match the pager's item
     * order.
     */
    private var images: List<Image>? = null
    private var currentImage: Image? = null
    private var currentIndex = 0

    /**
     * Assigned in onCreate after updateCurrentImage is first called; that call touches it only in
     * an async main-thread callback, which runs after onCreate returns.
     */
    lateinit var binding2: ContentActivityBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result triggers a resync, and onBackPressed always sets OK, so a back press
        // from a nested detail screen counts.
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            // Same request code the companion launchers use, so this matches only detail screens
            // started through them.
            1997 -> {
                refreshFavoriteStates()
            }
        }
    }

    override fun onBackPressed() {
        // Set before the default back handling finishes the activity, so a caller waiting on 1997
        // always refreshes after a back press.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        images = intent.getParcelableArrayListExtra("item_detail_list")
        val currentItem = intent.getStringExtra("current_item")
        // Falls back to 0 when the list is null; indexOfFirst gives -1 when no name matches.
        // Example: names [a, b, c] with current "b" gives 1, with "z" gives -1.
        val foundIndex = images?.indexOfFirst { it.name == currentItem } ?: 0
        // Maps the not-found -1 to the first page.
        currentIndex = if (foundIndex != -1) foundIndex else 0

        currentImage = images?.get(currentIndex)
        // Starts the favorite lookup now; its icon update runs later on the main thread, once
        // binding2 exists.
        updateCurrentImage(currentImage)

        binding2 = getBinding()
        binding2.viewModel = viewModel

        // Turns off nested scrolling on both lists inside the scrolling sheet so they do not
        // scroll on their own.
        ViewCompat.setNestedScrollingEnabled(binding2.recyclerviewTags, false)
        ViewCompat.setNestedScrollingEnabled(binding2.recyclerviewSuggested, false)

        binding2.imgBack.setOnClickListener {
            onBackPressed()
        }
        binding2.tvDownload.setOnClickListener {
            downloadCurrentImage()
        }
        binding2.tvShare.setOnClickListener {
            shareCurrentImage()
        }
        binding2.tvSet.setOnClickListener {
            editOrSetWallpaper()
        }

        // The favorite toggle is offered only when CacheSource is enabled, since toggleFavorite
        // writes to CacheSource.favorites.
        if (CacheSource.enabled) {
            binding2.tvFavorites.setVisible()
            binding2.tvFavorites.setOnClickListener {
                toggleFavorite(currentImage)
            }
        } else {
            binding2.tvFavorites.setGone()
        }

        // Flexbox rows that wrap and start-align lay the tags out as chips flowing line by line.
        val flexLayoutManager = FlexboxLayoutManager(this@ContentActivity)
        flexLayoutManager.setFlexDirection(FlexDirection.ROW)
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP)
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        flexLayoutManager.setAlignItems(AlignItems.FLEX_START)

        val tagAdapter = TagRVA()

        val tagList = mutableListOf<Tag>()
        // Tags equal to "demo" are dropped from the chips; onPageSelected repeats the same filter
        // for each new page.
        currentImage?.let { image ->
            image.tags?.filter { tag -> tag != "demo" }?.forEach { tag ->
                tagList.add(Tag(tag))
            }
        }

        binding2.recyclerviewTags.layoutManager = flexLayoutManager
        binding2.recyclerviewTags.adapter = tagAdapter

        tagAdapter.updateItems(tagList)

        pagerAdapter.setItems(images)
        // A click on any pager item goes straight to the rewarded unlock for that position,
        // whatever its status.
        pagerAdapter.setListener(object : RVListener {
            override fun onItemClick(itemList: List<RVModel>, position: Int) {
                unlockItemAt(itemList, position)
            }
        })

        binding2.viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding2.viewpager.adapter = pagerAdapter
        // Keeps two pages on each side laid out so the peeking neighbours are already drawn.
        binding2.viewpager.offscreenPageLimit = 2

        // Both values feed the page offset below: each page moves by 2 * 28 + 28 = 84 dp per unit
        // of position.
        val itemMarginPx = 28.dpToPx()
        val pageTransformerPx = 28.dpToPx()

        // Example: the page at position 1 gets an offset of -84 dp, pulling it left toward the
        // centre page; in RTL the sign flips so it moves right.
        binding2.viewpager.setPageTransformer { page, position ->
            val myOffset = position * -(2 * itemMarginPx + pageTransformerPx)

            if (binding2.viewpager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(binding2.viewpager) == View.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -myOffset
                } else {
                    page.translationX = myOffset
                }
            } else {
                page.translationY = myOffset
            }
        }
        // Jumps without animation to the page the caller asked for before the change callback is
        // registered.
        binding2.viewpager.setCurrentItem(currentIndex, false)
        binding2.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips a selection of the page already tracked, so the interstitial and tag
                // reload do not run again for it.
                if (currentIndex == position) return
                currentIndex = position
                currentImage = images?.get(currentIndex)
                // The badge shows only when the new image's status is exactly 1, matching the
                // status check used by download and set.
                binding2.icAdVideo.visibility = if (currentImage?.status != null &&
                    currentImage?.status == 1) View.VISIBLE else View.GONE
                updateCurrentImage(currentImage)
                // Each real page change asks AdHelpers for an interstitial.
                AdHelpers.showInterstitial()

                val tagListByPage = mutableListOf<Tag>()
                currentImage?.let { image ->
                    image.tags?.filter { tag -> tag != "demo" }?.forEach { tag ->
                        tagListByPage.add(Tag(tag))
                    }
                }
                tagAdapter.updateItems(tagListByPage)
            }
        })

        // Same badge rule and interstitial request as onPageSelected, applied once to the opening
        // page.
        binding2.icAdVideo.visibility = if (currentImage?.status != null &&
            currentImage?.status == 1) View.VISIBLE else View.GONE
        AdHelpers.showInterstitial()

        // Three-column grid where ad items (AdAdmob or AdMopub) span all three columns and images
        // take one; the footer check comes first so getItem is not asked about the footer row.
        binding2.recyclerviewSuggested.setVerticalGridLayoutManager(3, spanSize = { position ->
            if (!suggestedAdapter.isFooterPosition(position) && (suggestedAdapter.getItem(position) is AdAdmob ||
                            suggestedAdapter.getItem(position) is AdMopub)) 3 else 1
        })
        binding2.recyclerviewSuggested.adapter = suggestedAdapter
        suggestedAdapter.setListener(object : RVListener {
            override fun onItemClick(itemList: List<RVModel>, position: Int) {
                val item = itemList[position]
                if (item is Image) {
                    // Opens a nested detail screen with request code 1997 so this screen resyncs
                    // the grid when it returns.
                    startForResult(this@ContentActivity, itemList, item.name)
                }
            }
        })

        loadSuggestions()
        /**
        [AnalyticsHelper] [event::image_viewed]
         */
        AnalyticsHelper.analyticsManager.logEvent("image_viewed") {
            this["item_name"] = currentImage?.name
        }

        val bottomSheetBehavior = BottomSheetBehavior.from(binding2.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        println("")
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> println("")
                    else -> {
                        println("")
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

    }

    override fun onResume() {
        super.onResume()

        // The banner is requested again on every resume, after binding2 was set in onCreate.
        AdHelpers.showBanner(binding2.bannerUp)
    }

    private fun unlockCurrentImage() {
        // Uses the pager's own item and position so the index matches what
        // pagerAdapter.notifyItemChanged expects in unlockItemAt.
        val currentItem = binding2.viewpager.currentItem
        val list = pagerAdapter.getItemsCopy()
        unlockItemAt(list, currentItem)
    }

    /**
     * Returns the public Downloads directory and a relative path of appKey/name. Example: appKey
     * "cartoon" and name "cat.jpg" give Downloads/cartoon/cat.jpg; missing fields fall back to
     * "wallpaper" and "image.jpg".
     */
    private fun buildDownloadDestination(): Pair<String, String> {
        val path = StringBuilder()
                .append(currentImage?.appKey ?: "wallpaper")
                .append(File.separator)
                .append(currentImage?.name ?: "image.jpg")
                .toString()
        return Pair(Environment.DIRECTORY_DOWNLOADS, path)
    }

    private fun downloadCurrentImage() {
        // Status 1 shows the rewarded ad instead of downloading.
        if (currentImage?.status != null && currentImage?.status == 1) {
            unlockCurrentImage()
        } else {
            // RxPermissions emits a single true only when both storage permissions are granted;
            // any denial ends the tap silently.
            RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(Consumer {
                        if (!it) return@Consumer
                        if (currentImage?.imageUrl != null) {
                            Toast.makeText(this, getString(R.string.downloading), Toast.LENGTH_SHORT).show()
                            val destination = buildDownloadDestination()
                            val request = DownloadManager.Request(Uri.parse(currentImage?.imageUrl))
                            // When CacheSource holds a cacheKey it is sent as a bearer token with
                            // the download request.
                            CacheSource.cacheKey?.let {
                                request.addRequestHeader("Authorization", "Bearer $it")
                            }
                            request.setDescription(getString(R.string.downloading))
                            request.setMimeType("image/jpg")
                            request.setDestinationInExternalPublicDir(destination.first, destination.second)
                            // The system download notification stays visible after completion,
                            // unlike share, which hides it.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            val rxDownloader = RxDownloader(this)
                            rxDownloader.download(request)
                                    .subscribe(Consumer {
                                        AnalyticsHelper.analyticsManager.logEvent("image_downloaded") {
                                            this["item_name"] = currentImage?.name
                                        }
                                    }, Consumer {
                                    Timber.e(it)
                                    })
                        }
                    })
        }
    }

    private fun shareCurrentImage() {
        // Locked images cannot be shared either; the tap shows the rewarded ad instead.
        if (currentImage?.status == FStatusImage.REWARDED) {
            unlockCurrentImage()
            return
        }
        // Replaces the VM policy with an empty one, so no VM-level StrictMode detections run while
        // the file URI is handed to the chooser.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(Consumer {
                    if (!it) return@Consumer
                    Toast.makeText(this, getString(R.string.sharing), Toast.LENGTH_SHORT).show()
                    val destination = buildDownloadDestination()
                    // Like download, share checks the lock status first and a null imageUrl
                    // before parsing it.
                    if (currentImage?.imageUrl == null) return@Consumer
                    val request = DownloadManager.Request(Uri.parse(currentImage?.imageUrl))
                    CacheSource.cacheKey?.let {
                        request.addRequestHeader("Authorization", "Bearer $it")
                    }
                    request.setDescription(getString(R.string.downloading))
                    request.setMimeType("image/jpg")
                    request.setDestinationInExternalPublicDir(destination.first, destination.second)
                    // Hidden notification, because the file is only fetched to be attached to the
                    // share intent.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    val rxDownloader = RxDownloader(this)
                    rxDownloader.download(request)
                            .subscribe(Consumer {
                                // Play Store link tagged with UTM source, medium and campaign, the
                                // campaign being the image name.
                                val sUri = "https://play.google.com/store/apps/details?id=com.evronix.cartoon.wallpapers"
                                val url = sUri.appendUtmParameters(
                                        utmSource = "cartoon",
                                        utmMedium = "share_image",
                                        utmCampaign = currentImage?.name
                                )
                                val share = Intent()
                                share.action = Intent.ACTION_SEND
                                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n\nDownload Now!" + "\n\n$url")
                                // The value the download emits is parsed as the stream URI, and
                                // the read grant flag lets the receiving app open it.
                                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(it))
                                share.type = "image/jpg"
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                startActivity(Intent.createChooser(share, getString(R.string.send)))
                                /**
                                [AnalyticsHelper] [event::image_shared]
                                 */
                                AnalyticsHelper.analyticsManager.logEvent("image_shared") {
                                    this["item_name"] = currentImage?.name
                                }
                            }, Consumer {
                            Timber.e(it)
                            })
                })
    }

    private fun editOrSetWallpaper() {
        // Status 1 shows the rewarded ad; otherwise a flag chooses between the edit screen and the
        // direct wallpaper dialog.
        if (currentImage?.status != null && currentImage?.status == 1) {
            unlockCurrentImage()
        } else {
            if (Settings.IMAGE_EDIT_ENABLED) {
                currentImage?.let { ImageEditActivity.start(this, it) }
            } else {
                showWallpaperDialog(currentImage?.imageUrl)
            }
        }
    }

    private fun loadSuggestions() {
        // The first tag and the image name seed the query; "noValue" replaces either one when
        // missing.
        val tag = currentImage?.tags?.firstOrNull() ?: "noValue"
        val itemName = currentImage?.name ?: "noValue"
        viewModel.loadSuggestedImages(tag, itemName)
        // When the suggestions arrive, native ads are merged into the list before it reaches the
        // adapter, then the loading footer state is cleared.
        observe(viewModel.suggestedImages) { outList ->
            AdHelpers.loadNativeAds(outList) { listLoadAds ->
                suggestedAdapter.setItems(listLoadAds)
                suggestedAdapter.onLoadingStateChanged(false)
            }
        }
    }

    /**
     * A null image is ignored; otherwise favorited is computed on the io scheduler and only the
     * icon update hops back to the main thread.
     */
    private fun updateCurrentImage(image: Image?) {
        image ?: return
        Observable.just(image)
                .map { currentImage ->
                    currentImage.favorited = CacheSource.favorites?.contains(currentImage)
                    currentImage
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    updateFavoriteIcon(it?.favorited == true)
                })
    }

    private fun toggleFavorite(image: Image?) {
        if (image == null) {
            return
        }
        // A null favorited counts as not favorited, so the first tap adds the image.
        val isFavorited = image.favorited == true
        if (isFavorited) {
            image.favorited = false
            // Edits the cached list in place when it is an ArrayList, writes it back, then posts a
            // Favorites event on the default EventBus for subscribers.
            val favorites = (CacheSource.favorites as? ArrayList<Image>)
            favorites?.remove(image)
            CacheSource.favorites = favorites
            EventBus.getDefault().post(Favorites(favorites, image))
            updateFavoriteIcon(false)
            /**
            [AnalyticsHelper] [event::image_favorite_removed]
             */
            AnalyticsHelper.analyticsManager.logEvent("image_favorite_removed") {
                this["item_name"] = currentImage?.name
            }
        } else {
            // Same flow as removal but adds the image; the icon switches at once without waiting
            // on the bus.
            image.favorited = true
            val favorites = (CacheSource.favorites as? ArrayList<Image>)
            favorites?.add(image)
            CacheSource.favorites = favorites
            EventBus.getDefault().post(Favorites(favorites, image))
            updateFavoriteIcon(true)
            /**
            [AnalyticsHelper] [event::image_favorite_added]
             */
            AnalyticsHelper.analyticsManager.logEvent("image_favorite_added") {
                this["item_name"] = currentImage?.name
            }
        }
    }

    private fun unlockItemAt(list: List<RVModel>, position: Int) {
        // Non-Image items (such as ads) are ignored.
        val it = list[position] as? Image ?: return
        AdHelpers.showRewarded(
                success = {
                    it.status = FStatusImage.default
                    val watched = CacheSource.watched as? ArrayList<Image>
                    watched?.add(it)
                    CacheSource.watched = watched
                    binding2.icAdVideo.visibility = if (it.status != null &&
                        it.status == 1) View.VISIBLE else View.GONE
                    pagerAdapter.notifyItemChanged(position)
                }
        )
    }

    /**
     * Resyncs the suggested grid with the cache after a nested detail screen returns: first
     * favorites, then watched images.
     */
    private fun refreshFavoriteStates() {
        val selectedFavorites = CacheSource.favorites
        val list = suggestedAdapter.getItemsCopy()
        var affectFav = false
        var affectStatus = false
        for (item in list) {
            var favorited = false
            // Every Image that equals a cached favorite is marked favorited; affectFav records
            // whether any flag actually changed.
            selectedFavorites?.forEach { favorite ->
                if (item is Image && item == favorite) {
                    if (item.favorited != true) {
                        affectFav = true
                        item.favorited = true
                    }
                    favorited = true
                }
            }
            // Images not found among favorites are set to false, including those whose flag was
            // still null.
            if (!favorited) {
                if (item is Image) {
                    if (item.favorited != false) {
                        affectFav = true
                        item.favorited = false
                    }
                }
            }
        }
        val selectedWatched = CacheSource.watched
        for (item in list) {
            // Any image also in the watched list goes back to the default status; affectStatus is
            // set on every match, even when the status was already the default.
            selectedWatched?.forEach { watched ->
                if (item is Image && item == watched) {
                    affectStatus = true
                    item.status = FStatusImage.default
                }
            }
        }
        // Pushes the edited copy back to the adapter only when a pass marked a change.
        if (affectStatus || affectFav) {
            suggestedAdapter.setItems(list)
        }
    }

    private fun showWallpaperDialog(imageUrl: String?) {
        // A null or empty URL opens no dialog.
        if (imageUrl.isNullOrEmpty()) return
        // API 24 and up offer home, lock, or both; older versions offer only home screen, since
        // the flagged setBitmap call needs API 24.
        val items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            arrayOf(getString(R.string.home_screen), getString(R.string.lock_screen), getString(R.string.home_and_lock_screen))
        } else {
            arrayOf(getString(R.string.home_screen))
        }
        val builder = AlertDialog.Builder(this)
        builder.setItems(items, DialogInterface.OnClickListener { _, which ->
            Toast.makeText(this, getString(R.string.wallpaper_set), Toast.LENGTH_LONG).show()
            try {
                // Glide's submit().get() blocks until the file is cached, so the fetch and the
                // wallpaper call run on a new thread.
                thread(start = true) {
                    try {
                        val futureTarget = Glide.with(this)
                                .asFile()
                                .load(imageUrl)
                                .submit()
                        val file = futureTarget.get() as File
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // which follows the item order: 0 sets the home screen, 1 sets the
                            // lock screen, 2 uses setBitmap without flags, which sets both.
                            when (which) {
                                0 -> wallpaperManager?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                1 -> wallpaperManager?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                                else -> wallpaperManager?.setBitmap(bitmap)
                            }
                        } else {
                            wallpaperManager?.setBitmap(bitmap)
                        }
                        // Toasts, the interstitial load and analytics go back to the UI thread.
                        runOnUiThread {
                            Toast.makeText(this, getString(R.string.wallpaper_set_done), Toast.LENGTH_SHORT).show()
                            AdHelpers.loadInterstitial()
                            /**
                            [AnalyticsHelper] [event::image_set_wallpaper]
                             */
                            AnalyticsHelper.analyticsManager.logEvent("image_set_wallpaper") {
                                this["item_name"] = currentImage?.name
                            }
                        }
                    } catch (ex: Exception) {
                        runOnUiThread {
                            Toast.makeText(this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (ex: Exception) {
                Toast.makeText(this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
            }
        })
        builder.create().show()
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {
        binding2.tvFavorites.setImageResource(if (isFavorite) R.drawable.ic_favorite_white
        else R.drawable.ic_favorite_border_white)
    }

    companion object {

        /**
         * Launches the detail screen with no result; non-Image models such as ads are dropped, so
         * the pager holds only images.
         */
        fun start(context: Context?, rvModels: List<RVModel>?, name: String?) {
            rvModels ?: return
            val images = mutableListOf<Image>()
            for (item in rvModels) {
                if (item is Image) {
                    images.add(item)
                }
            }
            // Ends quietly when context is null, after the list has already been filtered.
            val activity = context ?: return
            val intent = Intent(activity, ContentActivity::class.java)
            // mutableListOf builds an ArrayList, so the cast holds and the list goes into the
            // Parcelable extra the screen reads back.
            intent.putParcelableArrayListExtra("item_detail_list", images as? ArrayList<out Parcelable>)
            intent.putExtra("current_item", name)
            // Passes a null options bundle on API 16 and up, and uses the plain call below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(intent, null)
            } else {
                activity.startActivity(intent)
            }
        }

        /**
         * Same filtering and extras as start, but asks for a result with code 1997 so the caller's
         * onActivityResult can resync.
         */
        fun startForResult(activity: Activity?, rvModels: List<RVModel>?, name: String?) {
            rvModels ?: return
            val images = mutableListOf<Image>()
            for (item in rvModels) {
                if (item is Image) {
                    images.add(item)
                }
            }
            val ac = activity ?: return
            val intent = Intent(ac, ContentActivity::class.java)
            intent.putParcelableArrayListExtra("item_detail_list", images as? ArrayList<out Parcelable>)
            intent.putExtra("current_item", name)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ac.startActivityForResult(intent, 1997, null)
            } else {
                ac.startActivityForResult(intent, 1997)
            }
        }

        /**
         * Fragment version of startForResult; it needs the fragment to have a context, and the
         * result goes back to the fragment.
         */
        fun startForResultFromFragment(fragment: Fragment?, rvModels: List<RVModel>?, name: String?) {
            rvModels ?: return
            val images = mutableListOf<Image>()
            for (item in rvModels) {
                if (item is Image) {
                    images.add(item)
                }
            }
            val fr = fragment ?: return
            val activity = fr.context ?: return
            val intent = Intent(activity, ContentActivity::class.java)
            intent.putParcelableArrayListExtra("item_detail_list", images as? ArrayList<out Parcelable>)
            intent.putExtra("current_item", name)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fr.startActivityForResult(intent, 1997, null)
            } else {
                fr.startActivityForResult(intent, 1997)
            }
        }
    }
}
