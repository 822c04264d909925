package com.evronix.wallpaper.helpers.ads.admob

import android.app.Activity
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.networks.IAdBanner
import com.evronix.wallpaper.helpers.ads.networks.IAdInterstitial
import com.evronix.wallpaper.helpers.ads.networks.IAdNative
import com.evronix.wallpaper.helpers.ads.networks.IAdNetworks
import com.evronix.wallpaper.helpers.ads.networks.IAdRewarded
import com.google.android.gms.ads.MobileAds

/**
 * Shared entry point for AdMob; the ad slots stay null until setup runs, so callers should check
 * isReady first.
 */
object AdmobHelper : IAdNetworks
{
	override var banner       : IAdBanner?       = null
		private set
	override var interstitial : IAdInterstitial? = null
		private set
	override var rewarded     : IAdRewarded?     = null
		private set
	override var nativeAd     : IAdNative?       = null
		private set

	override var isReady = false
		private set

	override fun setup(activity: Activity, block: () -> Unit) {
		// Initializes the SDK with the app id from the cached config, before any ad object is
		// built or loaded.
		MobileAds.a(AWApp.appContext, CacheSource.app?.admobAppId)

		banner = BannerAdmob()
		interstitial = InterstitialAdmob()
		rewarded = RewardedAdmob()
		nativeAd = NativeAdmob()

		banner!!.load()
		// On InterstitialAdmob, show() creates the InterstitialAd and starts its first load;
		// load() is the call that displays it.
		interstitial!!.show(activity)
		rewarded!!.load()
		nativeAd!!.destroy()

		isReady = true
		block()
	}
}
