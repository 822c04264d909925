/*
 * Main wallpaper screen. It builds tabs and pager pages from the tab list cached in CacheSource.
 * Ad banner display follows view model LiveData: the ad setup callback posts loading, which shows
 * the first banner, and setSubscribed posts finished, which refreshes the banner and the subscribe
 * button's visibility. It also handles push-driven navigation to ContentActivity, the top menu's
 * rate and share actions, and a rating dialog shown when a counter reaches 3.
 */
package com.evronix.wallpaper.views.pages

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.evronix.base.annotation.SetLayout
import com.evronix.base.extensions.appendUtmParameters
import com.evronix.base.extensions.linkTabLayout
import com.evronix.base.extensions.observe
import com.evronix.base.extensions.showToast
import com.evronix.base.util.BaseUtils
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.databinding.JmActivityBinding
import com.evronix.wallpaper.databinding.LayoutRatingDialogBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.datasource.model.TabType
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.billing.BaseInAppBillingActivity
import com.evronix.wallpaper.helpers.helper.RxPush
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.pages.fragments.categories.CategoriesFragment
import com.evronix.wallpaper.views.pages.fragments.collections.CollectionsFragment
import com.evronix.wallpaper.views.pages.fragments.doubles.DoublesFragment
import com.evronix.wallpaper.views.pages.fragments.favorites.FavoritesFragment
import com.evronix.wallpaper.views.pages.fragments.latest.LatestFragment
import com.evronix.wallpaper.views.pages.fragments.recommended.RecommendedFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@SetLayout(R.layout.jm_activity)
class AWActivity : BaseInAppBillingActivity() {
    override fun setSubscribed(subscribed: Boolean) {
        // Posts to finished only when the ad flag is about to flip. For example, adEnabled true
        // and subscribed true posts true and then sets adEnabled to false; adEnabled false and
        // subscribed true posts nothing.
        if(Settings.adEnabled == subscribed) viewModel.finished.postValue(subscribed)
        Settings.adEnabled = !subscribed
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, AWActivity::class.java).apply { }
                // On API 16 and above the overload taking an options Bundle is used with null
                // options; older versions use the plain call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    it.startActivity(intent, null)
                else
                    it.startActivity(intent)
            }
        }
    }

    /**
     * Assigned from getBinding() in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:JmActivityBinding

    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel: AWViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = getBinding()

        binding.viewModel = viewModel
        // Compared with true, so the subscribe button shows only when ads are enabled.
        binding.visible = Settings.adEnabled == true
        binding.textView.setOnClickListener { subscribe() }

        // Each emission of items registers an RxPush listener holding that list. A push with a
        // non-empty imageName opens ContentActivity only if an Image with exactly that name is in
        // the list.
        observe(viewModel.items) {rvModels ->
            RxPush.listen {
                val imageName = it.optString("imageName", "")
                if (imageName.isNotEmpty()) {
                    val images: List<Image>? = rvModels?.filterIsInstance<Image>()
                    if (images != null && images.any { image -> image.name == imageName }) ContentActivity.start(this, images, imageName)
                }
            }
        }

        // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
        // users of the same drawable.
        binding.toolbar.overflowIcon?.let {
            val wrapDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapDrawable.mutate(), ContextCompat.getColor(this, R.color.colorContent))
            binding.toolbar.overflowIcon = wrapDrawable
        }

        //ads
        AdHelpers.setup(this) { viewModel.loading.postValue(true) }
        // The first banner appears only after the ad setup callback has posted loading as true.
        observe(viewModel.loading) { if(it == true) AdHelpers.showBanner(binding.frameLayout) }

        AdHelpers.consent?.requestConsent(this)

        val items = arrayListOf<Fragment>()
        val tabs = CacheSource.app?.tabs

        // Each matching branch adds one tab and one fragment together, so a tab's index matches
        // its pager page. Unrecognised entries add neither, and DOUBLE is added only when
        // Settings.DOUBLE_TAP_SUPPORTED is set.
        tabs?.let {
            for (tab in it) {
                when {
                    tab == TabType.LATEST.toString() -> {
                        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.latest)); items.add(LatestFragment.newInstance())
                    }
                    tab == TabType.CATEGORY.toString() -> {
                        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.categories)); items.add(CategoriesFragment.newInstance())
                    }
                    tab == TabType.COLLECTION.toString() -> {
                        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.collections)); items.add(CollectionsFragment.newInstance())
                    }
                    tab == TabType.RECOMMENDED.toString() -> {
                        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.recomended)); items.add(RecommendedFragment.newInstance())
                    }
                    tab == TabType.FAVORITE.toString() -> {
                        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.favorites)); items.add(FavoritesFragment.newInstance())
                    }
                    tab == TabType.DOUBLE.toString() && Settings.DOUBLE_TAP_SUPPORTED -> {
                        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.doubles)); items.add(DoublesFragment.newInstance())
                    }
                }
            }
        } ?: kotlin.run {
            // With no cached tab list, the screen falls back to two tabs: Latest, then Favorites.
            binding.tabs.addTab(binding.tabs.newTab().setText(R.string.latest)); items.add(LatestFragment.newInstance())
            binding.tabs.addTab(binding.tabs.newTab().setText(R.string.favorites)); items.add(FavoritesFragment.newInstance())
        }

        if (!BaseUtils.networkUtil.isNetworkAvailable(AWApp.getContext())) {
            showToast("No internet connection!", Toast.LENGTH_LONG)
        }

        // True when the cached tabs include FAVORITE, or when there is no tab list, since the
        // fallback also has Favorites.
        CacheSource.enabled = tabs?.contains(TabType.FAVORITE.toString()) ?: true
        binding.viewPager.adapter = AWVPA(supportFragmentManager, items)
        // Keeps every page alive. For example, 4 tabs gives a limit of 4, so no fragment is
        // destroyed while swiping.
        binding.viewPager.offscreenPageLimit = binding.tabs.tabCount
        binding.viewPager.linkTabLayout(binding.tabs)

        // rateCount is nullable: a null stays null here and the dialog never shows. Otherwise it
        // grows by one on each onCreate, and the dialog opens on the call where it becomes exactly
        // 3.
        CacheSource.rateCount = CacheSource.rateCount?.plus(1)
        try {
            if(CacheSource.rateCount == 3) showRateDialog()
        } catch (e: Exception) { Timber.e(e) }

        observe(viewModel.finished) {
            // Null emissions are ignored.
            it ?: return@observe
            AdHelpers.showBanner(binding.frameLayout)
            binding.visible = Settings.adEnabled == true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.top_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.rate_app -> BaseUtils.socialUtil.openPlayStoreWithSource(this, "com.evronix.cartoon.wallpapers", "cartoon", "rate_app")
            R.id.share_app -> BaseUtils.socialUtil.shareText(this, getString(R.string.app_name), "${getString(R.string.app_name)}\n\nDownload Now!\n\n${"https://play.google.com/store/apps/details?id=com.evronix.cartoon.wallpapers".appendUtmParameters("cartoon", "share_app")}")
        }
        // Returns the superclass result even after handling rate_app or share_app.
        return super.onOptionsItemSelected(item)
    }

    private var firstResume = true
    override fun onResume() {
        super.onResume()

        // The first resume is skipped because the first banner comes from the loading observer.
        // Later resumes show the banner again.
        if(!firstResume) AdHelpers.showBanner(binding.frameLayout)
        else firstResume = false
    }

    fun selectDoubleTab() {
        // The DOUBLE entry's index in the raw cached tab list is used as the pager position. -1
        // means the entry is absent and nothing changes.
        CacheSource.app?.tabs?.indexOf(TabType.DOUBLE.name)?.let {
            if(it != -1) binding.viewPager.setCurrentItem(it, true)
        }
    }

    fun showRateDialog() {
        val ratingBinding = LayoutRatingDialogBinding.inflate(LayoutInflater.from(this))

        val builder = AlertDialog.Builder(this)
        builder.setView(ratingBinding.root)
        builder.setCancelable(false)
        builder.setTitle("Rate this app")
        builder.setMessage("if you like this app please rate it.")
        builder.setPositiveButton("OK") { _, _ ->
            val rate = ratingBinding.smileRating.rating
            AnalyticsHelper.analyticsManager.logEvent("app_rated") { put("rate_value", rate.toString()) }
            // Only ratings of 4 or 5 open the store listing; 3 or below show a thank-you toast.
            // The analytics event is logged in every case.
            if(rate > 3) BaseUtils.socialUtil.openPlayStore(this, "com.evronix.cartoon.wallpapers")
            else showToast("Thank you for feedback!")
        }

        val dialog = builder.create()
        // A dialog is not shown for an activity that is finishing.
        if(isFinishing) return
        dialog.show()

        // The dialog's buttons exist only after show(), so this lookup must follow it. OK stays
        // disabled until the user selects a rating, so a rating is always present when OK is
        // pressed.
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        ok.isEnabled = false
        ratingBinding.smileRating.setOnRatingSelectedListener { _, _ ->
            val okB = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            okB.isEnabled = true
        }
    }
}
