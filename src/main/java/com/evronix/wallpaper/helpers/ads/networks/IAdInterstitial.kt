/*
 * Full-screen ad contract: load, check loaded or closed state, then show over an activity.
 */
package com.evronix.wallpaper.helpers.ads.networks

import android.app.Activity

interface IAdInterstitial {
    fun load()
    fun isLoaded(): Boolean
    fun isClosed(): Boolean
    fun show(activity: Activity)
}
