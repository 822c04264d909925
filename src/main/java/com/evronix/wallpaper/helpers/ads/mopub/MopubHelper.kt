/*
 * Sets up the MoPub network for the app's ad layer and hands out its ad objects through the
 * IAdNetworks getters, which return null until setup completes. setup() initializes the SDK once
 * and then creates the banner, interstitial, rewarded and native objects. It starts the banner and
 * rewarded loads, and calls show(activity) on the interstitial, which for InterstitialMopub
 * creates and loads the ad. It then marks the helper ready and runs the caller's block. As an
 * object, this state is shared process-wide, and each later setup() replaces all four instances.
 */
package com.evronix.wallpaper.helpers.ads.mopub

import android.app.Activity
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.networks.IAdBanner
import com.evronix.wallpaper.helpers.ads.networks.IAdInterstitial
import com.evronix.wallpaper.helpers.ads.networks.IAdNative
import com.evronix.wallpaper.helpers.ads.networks.IAdNetworks
import com.evronix.wallpaper.helpers.ads.networks.IAdRewarded
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.AdColonyAdapterConfiguration
import com.mopub.mobileads.ChartboostAdapterConfiguration
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration
import com.mopub.mobileads.UnityAdsAdapterConfiguration

object MopubHelper : IAdNetworks {

    private var banner: IAdBanner? = null
    private var interstitial: IAdInterstitial? = null
    private var rewarded: IAdRewarded? = null
    private var nativeAd: IAdNative? = null

    private var initialized = false

    override fun banner(): IAdBanner? = banner

    override fun interstitial(): IAdInterstitial? = interstitial

    override fun rewarded(): IAdRewarded? = rewarded

    override fun nativeAd(): IAdNative? = nativeAd

    override fun isReady(): Boolean = initialized

    override fun setup(activity: Activity, block: () -> Unit) {
        // The cached banner unit id, or else the banner test id, is also the id the SDK is
        // initialized with.
        val appId = CacheSource.app?.ads?.mopub?.bannerId ?: AWApp.getContext().getString(R.string.mopub_banner_test)
        initMopub(activity, appId) {
            banner = BannerMopub()
            interstitial = InterstitialMopub()
            rewarded = RewardedMopub()
            nativeAd = NativeMopub()

            banner?.load()
            interstitial?.show(activity)
            rewarded?.load()
            nativeAd?.destroy()

            // Set only after the objects exist and their loads have started, so isReady() turns
            // true once the getters return instances.
            initialized = true
            block()
        }
    }

    private fun initMopub(activity: Activity, appId: String, callback: () -> Unit) {
        // Once the SDK is up, the callback runs synchronously on the caller's thread instead of
        // waiting for a listener.
        if (MoPub.isSdkInitialized()) {
            callback()
            return
        }

        // Each of the four mediated adapters is registered with an empty configuration map, and
        // the callback fires from onInitializationFinished.
        MoPub.initializeSdk(
            activity,
            SdkConfiguration.Builder(appId)
                .withMediatedNetworkConfiguration(GooglePlayServicesAdapterConfiguration::class.java.name, HashMap())
                .withMediatedNetworkConfiguration(ChartboostAdapterConfiguration::class.java.name, HashMap())
                .withMediatedNetworkConfiguration(AdColonyAdapterConfiguration::class.java.name, HashMap())
                .withMediatedNetworkConfiguration(UnityAdsAdapterConfiguration::class.java.name, HashMap())
                .build(),
            object : SdkInitializationListener {
                override fun onInitializationFinished() {
                    callback()
                }
            }
        )
    }
}
