/*
 * Holds one AdMob object for each ad format and starts them all together. setup initializes the
 * SDK with the app id from CacheSource, creates the banner, interstitial, rewarded and native
 * objects, and starts their first work. It then marks the helper ready and runs the callback. The
 * getters return null until setup has run, so callers should check isReady first.
 */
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

object AdmobHelper : IAdNetworks
{
	var banner       : IAdBanner?       = null
		private set
	var interstitial : IAdInterstitial? = null
		private set
	var rewarded     : IAdRewarded?     = null
		private set
	var nativeAd     : IAdNative?       = null
		private set

	private var initialized = false
		private set

	override fun banner(): IAdBanner? = banner

	override fun interstitial(): IAdInterstitial? = interstitial

	override fun rewarded(): IAdRewarded? = rewarded

	override fun nativeAd(): IAdNative? = nativeAd

	override fun isReady(): Boolean = initialized

	override fun setup(activity: Activity, block: () -> Unit) {
		MobileAds.initialize(AWApp.getContext(), CacheSource.app?.admobAppId)

		banner = BannerAdmob()
		interstitial = InterstitialAdmob()
		rewarded = RewardedAdmob()
		nativeAd = NativeAdmob()

		banner!!.load()
		// On InterstitialAdmob, show(activity) builds the InterstitialAd and requests its first
		// ad. It must run before load() or isClosed(), which dereference that ad with !!.
		interstitial!!.show(activity)
		rewarded!!.load()
		nativeAd!!.destroy()

		initialized = true
		block()
	}
}
