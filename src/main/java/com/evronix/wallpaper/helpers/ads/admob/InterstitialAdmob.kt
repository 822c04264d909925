/*
 * Manages one AdMob interstitial and decides when to display it. show(activity) creates the
 * InterstitialAd with the configured or test unit id and requests an ad, and load() displays it.
 * isClosed() counts its calls in the shared AdHelpers.retryCount and calls load() once the count
 * reaches a threshold. Closing an ad requests the next one at once, and failed requests are
 * retried.
 */
package com.evronix.wallpaper.helpers.ads.admob

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdInterstitial
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class InterstitialAdmob : IAdInterstitial
{
	private var mInterstitialAd : InterstitialAd? = null
	private var loadFailed   = false
	private var retryCount   = 0

	private val adUnitId   : String? get() = CacheSource.app?.ads?.admob?.interstitialId
	private val testAdUnitId = AWApp.getContext().getString(R.string.admob_interstitial_test)

	// Needs mInterstitialAd to exist, so show(activity) must have run first or the !! throws.
	private fun loadAd()
	{
		logAd(this,"ADMOB INTERSTITIAL : LOADING")
		AdRequest.Builder()
			.also {
				val extras = Bundle()
				extras.putString("max_ad_content_rating", Settings.MAX_AD_CONTENT_RATING)

				if (AdHelpers.consent?.nonPersonalized == true)
					extras.putString("npa", "1")

				it.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
			}
			.build()
			.also { mInterstitialAd!!.loadAd(it) }
	}

	override fun isLoaded(): Boolean
	{
		return !adUnitId.isNullOrEmpty() && mInterstitialAd?.isLoaded() == true
	}

	override fun show(activity: Activity)
	{
		mInterstitialAd = InterstitialAd(AWApp.getContext())
		mInterstitialAd!!.setAdUnitId(adUnitId ?: testAdUnitId)
		mInterstitialAd!!.setAdListener(adListener)
		loadAd()
	}

	override fun load()
	{
		logAd(this,"ADMOB INTERSTITIAL : SHOW")
		// Setting the shared counter to 1 restarts the gap count for isClosed. The first display
		// also sets AdHelpers.initialized, so later gaps use INTERSTITIAL_FREQUENCY instead of
		// INTERSTITIAL_FIRST.
		AdHelpers.retryCount = 1
		mInterstitialAd!!.show()
		if (!AdHelpers.initialized) AdHelpers.initialized = true
		retryCount = 0
	}

	override fun isClosed(): Boolean
	{
		logAd(this,"ADMOB INTERSTITIAL : COUNT = ${AdHelpers.retryCount}")
		// Example: with a threshold of 3 and the count at 1, the first two calls raise it to 2 and
		// 3 and return false; the third call finds 3, calls load() and returns true.
		val count = if (AdHelpers.initialized) Settings.INTERSTITIAL_FREQUENCY else Settings.INTERSTITIAL_FIRST
		if ( AdHelpers.retryCount < count )
		{
			AdHelpers.retryCount += 1
			return false
		} else {
			load()
			return true
		}
	}

	private val adListener = object : AdListener()
	{
		override fun onAdClosed() {
			super.onAdClosed()
			logAd(this,"ADMOB INTERSTITIAL : CLOSED")
			// Requesting right after a close keeps an ad loading for the next time the threshold
			// is reached.
			loadAd()
		}

		override fun onAdLoaded() {
			super.onAdLoaded()
			logAd(this,"ADMOB INTERSTITIAL : LOADED")
			loadFailed = false
		}

		override fun onAdFailedToLoad(errorCode: Int) {
			super.onAdFailedToLoad(errorCode)
			logAd(this,"ADMOB INTERSTITIAL : FAILED : $errorCode")
			loadFailed = true
			// Up to 8 retries, 15 seconds apart. This retryCount is reset only in load(), not when
			// an ad loads.
			if (retryCount >= 8) return
			retryCount++
			Handler().postDelayed( { loadAd() }, 15_000 )
		}
	}

}
