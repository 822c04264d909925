/*
 * Native ad contract: loadAds takes an optional RVModel list and two flags and returns results
 * through the callback, and destroy releases it.
 */
package com.evronix.wallpaper.helpers.ads.networks

import com.evronix.base.library.recyclerview.RVModel

interface IAdNative {
    fun isLoaded(): Boolean
    fun loadAds(items: List<RVModel>?, shuffle: Boolean, forceLoad: Boolean, callback: (List<RVModel>) -> Unit)
    fun destroy()
}
