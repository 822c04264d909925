/*
 * Wraps the AdMob rewarded-video singleton behind the IAdRewarded interface. Call load first: it
 * fetches the shared instance, attaches one listener and requests an ad, and until then show does
 * nothing and isLoaded returns false. The listener does the rest, reloading after each close and
 * retrying failed loads on a timer. show stores the callback that onRewarded later invokes.
 */
package com.evronix.wallpaper.helpers.ads.admob

import android.os.Bundle
import android.os.Handler
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdRewarded
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class RewardedAdmob : IAdRewarded {
    private var rewardedVideoAd: RewardedVideoAd? = null
    /**
     * Counts retries scheduled after failed loads and is reset only in show, so the eight-retry
     * limit covers every failure since the last show.
     */
    private var retryCount: Int = 0
    private var loadFailed = false
    /**
     * Replaced on each show and an empty lambda until then, so a reward before any show does
     * nothing.
     */
    private var rewardCallback: () -> Unit = {}
    private val testAdUnitId = AWApp.getContext().getString(R.string.admob_rewarded_test)
    private val adListener = object : RewardedVideoAdListener {
        override fun onRewardedVideoAdLoaded() {
            logAd(this, "ADMOB REWARDED : LOADED")
            loadFailed = false
        }

        override fun onRewardedVideoAdOpened() {
        }

        override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
            logAd(this, "ADMOB REWARDED : FAILED - CODE = $errorCode")
            loadFailed = true
            // Retry loading up to 8 times, 15 seconds apart
            if (retryCount < 8) {
                retryCount++
                Handler().postDelayed({ loadAd() }, 15000)
            }
        }

        override fun onRewardedVideoStarted() {
        }

        override fun onRewarded(reward: RewardItem) {
            logAd(this, "ADMOB REWARDED : VIDEO COMPLETED")
            rewardCallback()
        }

        override fun onRewardedVideoAdLeftApplication() {
        }

        override fun onRewardedVideoCompleted() {
        }

        override fun onRewardedVideoAdClosed() {
            logAd(this, "ADMOB REWARDED : CLOSED")
            // Requests the next ad as soon as one closes, so the instance is ready again for a
            // later show.
            loadAd()
        }

    }

    private fun loadAd() {
        logAd(this@RewardedAdmob, "ADMOB REWARDED : LOADING")
        val bundle = Bundle()
        bundle.putString("max_ad_content_rating", Settings.MAX_AD_CONTENT_RATING)

        if (AdHelpers.consent?.nonPersonalized == true) {
            bundle.putString("npa", "1")
        }

        val builder = AdRequest.Builder()
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        // The test unit id is used only when the cached id is null; an empty id is passed through
        // unchanged.
        rewardedVideoAd?.loadAd(getAdUnitId() ?: testAdUnitId, builder.build())

    }

    override fun load() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AWApp.getContext())
        rewardedVideoAd?.setRewardedVideoAdListener(adListener)
        loadAd()
    }

    fun getAdUnitId(): String? {
        return CacheSource.app?.ads?.admob?.rewardedId
    }

    override fun isLoaded(): Boolean {
        // A null or empty cached id counts as not loaded, even if an ad from the test unit id has
        // loaded.
        if (getAdUnitId().isNullOrEmpty()) return false
        return rewardedVideoAd?.isLoaded() ?: false
    }

    override fun show(success: () -> Unit) {
        logAd(this@RewardedAdmob, "ADMOB REWARDED : SHOW")
        rewardCallback = success
        rewardedVideoAd?.show()
        retryCount = 0
    }}
