/*
 * Drives a MoPub interstitial behind a frequency gate shared through AdHelpers. show(activity)
 * replaces the held MoPubInterstitial and starts loading it. isClosed() increments
 * AdHelpers.retryCount until it reaches INTERSTITIAL_FIRST (before the first display) or
 * INTERSTITIAL_FREQUENCY (after it), then calls load(), which displays the ad. The listener
 * reloads after each dismissal and retries failed loads after a 15-second delay.
 */
package com.evronix.wallpaper.helpers.ads.mopub

import android.app.Activity
import android.os.Handler
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdInterstitial
import com.evronix.wallpaper.helpers.settings.Settings
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

class InterstitialMopub : IAdInterstitial {

    private val testAdUnitId = AWApp.getContext().getString(R.string.mopub_interstitial_test)

    private val adUnitId: String?
        get() = CacheSource.app?.ads?.mopub?.interstitialId

    private var interstitial: MoPubInterstitial? = null

    // Counts calls and only shows the ad once the configured frequency is reached
    override fun isClosed(): Boolean {
        logAd("MOPUB INTERSTITIAL : COUNT = ${AdHelpers.retryCount}")

        // With a threshold of 3 and the count at 1, two calls return false and the third displays
        // the ad, which sets the count back to 1.
        if (AdHelpers.retryCount < if (AdHelpers.initialized) Settings.INTERSTITIAL_FREQUENCY else Settings.INTERSTITIAL_FIRST) {
            AdHelpers.retryCount++
            return false
        }
        load()
        return true
    }

    override fun load() {
        logAd("MOPUB INTERSTITIAL : SHOW")
        AdHelpers.retryCount = 1
        // Requires show(activity) to have created the interstitial first.
        interstitial!!.show()

        if (!AdHelpers.initialized) {
            AdHelpers.initialized = true
        }
        // Resets the budget for failure retries in onInterstitialFailed, which is separate from
        // AdHelpers.retryCount.
        retryCount = 0
    }

    override fun isLoaded(): Boolean {
        // Ready only when a real id is cached and MoPub reports the current instance ready; a null
        // instance gives false.
        return !adUnitId.isNullOrEmpty() && interstitial?.isReady == true
    }

    override fun show(activity: Activity) {
        // A new MoPubInterstitial is created on every call; the test unit id is used when no
        // configured id is cached. The previous one is destroyed first.
        interstitial?.destroy()
        interstitial = MoPubInterstitial(activity, adUnitId ?: testAdUnitId)

        interstitial!!.setInterstitialAdListener(mopubListener)
        loadAd()
    }

    private fun loadAd() {
        logAd("MOPUB INTERSTITIAL : LOADING")
        interstitial!!.load()
    }

    var retryCount = 0
    var hasFailed = false

    private val mopubListener = object : MoPubInterstitial.InterstitialAdListener {
        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
            logAd("MOPUB INTERSTITIAL : CLOSED")
            // Requests the next ad on the same instance, so one can be ready for the next display
            // triggered by isClosed().
            loadAd()
        }

        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {

        }

        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {

        }

        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
            logAd("MOPUB INTERSTITIAL : LOADED")

            hasFailed = false
        }

        override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
            logAd("MOPUB INTERSTITIAL : FAILED : $errorCode")

            hasFailed = true

            // At most 8 delayed retries run before the counter is reset, and only load() resets
            // it.
            if (retryCount >= 8) {
                return
            }
            retryCount++
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    loadAd()
                }
            }, 15 * 1000)
        }
    }
}
