/*
 * Ad network entry point: setup with an activity, check isReady, then get the handler for each ad
 * format, any of which may be null.
 */
package com.evronix.wallpaper.helpers.ads.networks

import android.app.Activity

interface IAdNetworks {
    fun setup(activity: Activity, callback: () -> Unit = {})
    fun isReady(): Boolean
    fun banner(): IAdBanner?
    fun interstitial(): IAdInterstitial?
    fun nativeAd(): IAdNative?
    fun rewarded(): IAdRewarded?
}
