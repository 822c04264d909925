/*
 * Rewarded ad contract: load, check isLoaded, and show with a callback that runs when the reward
 * is earned.
 */
package com.evronix.wallpaper.helpers.ads.networks

interface IAdRewarded {
    fun load()
    fun isLoaded(): Boolean
    fun show(onRewarded: () -> Unit)
}
