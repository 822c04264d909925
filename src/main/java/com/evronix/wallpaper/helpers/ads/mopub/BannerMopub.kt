/*
 * Wraps one MoPubView banner. load() sets auto-refresh, the listener and the ad unit (the cached
 * id, or else the test id from resources), then requests an ad of adSize. show() moves that same
 * view into a caller's container. The listener stores the last result in hasFailed and makes the
 * view visible or gone, and isLoaded() reads hasFailed together with the cached id.
 */
package com.evronix.wallpaper.helpers.ads.mopub

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evronix.base.extensions.setGone
import com.evronix.base.extensions.setVisible
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdBanner
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

class BannerMopub(val adSize: MoPubView.MoPubAdSize = MoPubView.MoPubAdSize.MATCH_VIEW) : IAdBanner {

    private val testAdUnitId = AWApp.getContext().getString(R.string.mopub_banner_test)
    /**
     * Read on each access, so an id cached after construction is used by the next load() or
     * isLoaded().
     */
    private val adUnitId: String?
        get() = CacheSource.app?.ads?.mopub?.bannerId

    var hasFailed = false

    var mopubView = MoPubView(AWApp.getContext())

    override fun load() {
        mopubView.setAutorefreshEnabled(true)
        mopubView.setBannerAdListener(adListener)
        mopubView.setAdUnitId(adUnitId ?: testAdUnitId)
        loadAd()
    }

    override fun isLoaded(): Boolean {
        // True before any callback, since hasFailed starts false. False whenever no real id is
        // cached, even though load() then runs with the test id.
        return !adUnitId.isNullOrEmpty() && !hasFailed
    }

    private fun loadAd() {
        logAd("MOPUB BANNER : LOADING")

        mopubView.loadAd(adSize)

    }

    override fun show(viewGroup: ViewGroup) {
        logAd("MOPUB BANNER : ATTACHED")

        // Shows the container, then detaches the banner from any previous parent, because a View
        // may have only one parent and adding it again would fail.
        viewGroup.visibility = View.VISIBLE
        (mopubView.parent as? ViewGroup)?.removeAllViews()

        viewGroup.removeAllViews()

        if (viewGroup is FrameLayout) {
            // -2 is WRAP_CONTENT for both sides; other ViewGroup types keep the view's existing
            // layout params.
            var layout = FrameLayout.LayoutParams(-2, -2)
            layout.gravity = Gravity.CENTER_HORIZONTAL
            mopubView.layoutParams = layout

        } else if (viewGroup is LinearLayout) {
            var layout = LinearLayout.LayoutParams(-2, -2)
            layout.gravity = Gravity.CENTER_HORIZONTAL
            mopubView.layoutParams = layout
        }

        viewGroup.addView(mopubView)
    }

    private val adListener = object : MoPubView.BannerAdListener {
        override fun onBannerLoaded(banner: MoPubView) {
            logAd("MOPUB BANNER : LOADED")

            hasFailed = false
            mopubView.setVisible()
        }

        override fun onBannerCollapsed(view: MoPubView?) {

        }

        override fun onBannerClicked(view: MoPubView?) {

        }

        override fun onBannerExpanded(view: MoPubView?) {

        }

        override fun onBannerFailed(view: MoPubView?, errorCode: MoPubErrorCode?) {
            logAd("MOPUB BANNER : FAILED")

            hasFailed = true
            mopubView.setGone()
        }
    }

}
