/*
 * Wraps one AdMob AdView as a banner. load sets the unit id, listener and size, then sends a
 * request; show moves the view into a container; the listener records success and retries
 * failures. The AdView is created once with the object and reused, so show detaches it from any
 * earlier parent before adding it. Each request carries a content-rating cap and, when consent
 * asks for it, the non-personalized flag.
 */
package com.evronix.wallpaper.helpers.ads.admob

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evronix.base.extensions.pxToDp
import com.evronix.base.extensions.setGone
import com.evronix.base.extensions.setVisible
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdBanner
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdmob(private val adSize: AdSize? = null) : IAdBanner
{
	private var adView   = AdView(AWApp.getContext())
	private var loadFailed   = false
	private var retryCount   = 0

	// Read on each access, so a changed config in CacheSource applies to the next load; a null id
	// falls back to the test unit in load().
	private val adUnitId  : String? get() = CacheSource.app?.ads?.admob?.bannerId
	private val testAdUnitId = AWApp.getContext().getString(R.string.admob_banner_test)

	private fun loadAd()
	{
		logAd(this,"ADMOB BANNER : LOADING")
		AdRequest.Builder()
			.also {
				val extras = Bundle()
				extras.putString("max_ad_content_rating", Settings.MAX_AD_CONTENT_RATING)

				// npa = 1 asks AdMob for non-personalized ads. It is added only when consent
				// exists and says so; a null consent sends personalized requests.
				if (AdHelpers.consent?.nonPersonalized == true)
					extras.putString("npa" , "1")

				it.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
			}
			.build()
			.also { adView.loadAd(it) }
	}

	override fun load()
	{
		adView.setAdUnitId(adUnitId ?: testAdUnitId)
		adView.setAdListener(adListener)
		// Without a fixed size, use an adaptive banner as wide as the screen
		adView.setAdSize(adSize ?: AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AWApp.getContext(), Resources.getSystem().displayMetrics.widthPixels.pxToDp()))
		loadAd()
	}

	// True when a real unit id is configured and the last request did not fail. It is already true
	// before the first result arrives, and a fallback to the test id alone gives false.
	override fun isLoaded(): Boolean = !adUnitId.isNullOrEmpty() && !loadFailed

	override fun show(viewGroup: ViewGroup)
	{
		logAd(this,"ADMOB BANNER : ATTACHED")
		viewGroup.visibility = View.VISIBLE
		(adView.parent as? ViewGroup)?.removeAllViews()
		// A view that still has a parent cannot be added again, so the old parent is emptied
		// first; the target is then cleared so it holds only the banner.
		viewGroup.removeAllViews()

		// Only FrameLayout and LinearLayout get centered wrap-content params; any other container
		// keeps the params the view already has.
		when(viewGroup) {
			is FrameLayout ->
			{
				adView.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
					gravity = Gravity.CENTER_HORIZONTAL
				}
			}
			is LinearLayout ->
			{
				adView.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
					gravity = Gravity.CENTER_HORIZONTAL
				}
			}
		}

		viewGroup.addView(adView)
	}

	private val adListener = object : AdListener()
	{
		override fun onAdFailedToLoad(errorCode: Int) {
			super.onAdFailedToLoad(errorCode)
			logAd(this,"ADMOB BANNER : FAILED")
			loadFailed = true
			adView.setGone()
			// Retries every 30 seconds, up to 8 times. A success resets the count to 0, so only 8
			// failures in a row stop the retries. The view stays gone until a load succeeds.
			if (retryCount >= 8) return
			retryCount++
			Handler().postDelayed( { loadAd() }, 30_000 )
		}

		override fun onAdLoaded() {
			super.onAdLoaded()
			logAd(this,"ADMOB BANNER : LOADED")
			loadFailed = false
			adView.setVisible()
			retryCount = 0
		}
	}

}
