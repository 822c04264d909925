/*
 * Loads and shows MoPub rewarded videos and reports completed views to the caller. load registers
 * the single listener and starts the first request. From then on the listener drives reloading: it
 * retries failed loads after a delay and requests a new video whenever one is closed. show stores
 * the success callback that the listener runs when a video completes, so show must come first for
 * the right callback to fire.
 */
package com.evronix.wallpaper.helpers.ads.mopub

import android.os.Handler
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdRewarded
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos

class RewardedMopub: IAdRewarded {
    private var retryCount: Int = 0
    private var loadFailed: Boolean = false
    /**
     * Replaced by each show call and invoked on each completion event.
     */
    private var successCallback: () -> Unit = {}
    private val adUnitId = AWApp.getContext().getString(R.string.mopub_rewarded_video_test)

    private val mopubListener = object : MoPubRewardedVideoListener {
        override fun onRewardedVideoLoadSuccess(adUnitId: String) {
            logAd(this, "MOPUB REWARDED : LOADED")
            loadFailed = false
        }

        // Retries are capped at 8 and spaced 15 seconds apart. The counter is reset only by show,
        // so after the cap, failures schedule no further retries until an ad is shown.
        override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
            logAd(this, "MOPUB REWARDED : FAILED")
            loadFailed = true
            val maxRetry = 8
            if (retryCount >= maxRetry) {
                return
            }

            retryCount++
            Handler().postDelayed({ loadAd() }, 15000)
        }

        override fun onRewardedVideoStarted(adUnitId: String) {

        }

        override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {

        }

        override fun onRewardedVideoClicked(adUnitId: String) {

        }

        // Requests the next video right after one closes, so a later show has one ready.
        override fun onRewardedVideoClosed(adUnitId: String) {
            logAd(this, "MOPUB REWARDED : CLOSED")
            loadAd()
        }

        override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
            logAd(this, "MOPUB REWARDED : VIDEO COMPLETED")
            successCallback()
        }
    }

    private fun loadAd() {
        logAd(this, "MOPUB REWARDED : LOADING")
        // Falls back to the resource unit id when config has none.
        val unitId = getRewardedUnitId() ?: adUnitId
        MoPubRewardedVideos.loadRewardedVideo(unitId)
    }

    override fun load() {
        MoPubRewardedVideos.setRewardedVideoListener(mopubListener)
        loadAd()
    }

    private fun getRewardedUnitId(): String? {
        return CacheSource.app?.ads?.mopub?.rewardedId
    }

    override fun isLoaded(): Boolean {
        val unitId = getRewardedUnitId()
        // Needs both a configured id and a video the SDK already has ready for that id.
        return !unitId.isNullOrEmpty() && MoPubRewardedVideos.hasRewardedVideo(unitId)
    }

    override fun show(success: () -> Unit) {
        logAd(this, "MOPUB REWARDED : SHOW")
        successCallback = success
        val unitId = getRewardedUnitId() ?: adUnitId
        MoPubRewardedVideos.showRewardedVideo(unitId)
        retryCount = 0
    }
}
