/*
 * Banner ad contract: load, check isLoaded, then show inside a given container.
 */
package com.evronix.wallpaper.helpers.ads.networks

import android.view.ViewGroup

interface IAdBanner {
    fun load()
    fun isLoaded(): Boolean
    fun show(container: ViewGroup)
}
