/*
 * Routes each ad request to the first configured network holding a loaded ad of that type, gated
 * on Settings.adEnabled. setup builds the network list from cached app config and must run first;
 * until then networks is null and every lookup finds nothing.
 */
package com.evronix.wallpaper.helpers.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.ads.admob.AdmobHelper
import com.evronix.wallpaper.helpers.ads.mopub.MopubHelper
import com.evronix.wallpaper.helpers.ads.networks.IAdNetworks
import com.evronix.wallpaper.helpers.settings.Settings
import kotlin.concurrent.timer

object AdHelpers {
    var initialized = false
    var retryCount = 1
    private var networks: ArrayList<IAdNetworks>? = null
    /**
     * One Consent for the whole app, so nonPersonalized set when the form closes is seen through
     * a later read.
     */
    val consent: Consent
        = Consent()

    fun showInterstitial() {
        // Only true enables ads; a null setting counts as disabled.
        if (Settings.adEnabled != true) return
        val n = networks
                ?.find { it.interstitial()?.isLoaded() ?: false }
                ?: return
        n.interstitial()?.isClosed()
    }

    fun loadInterstitial() {
        if (Settings.adEnabled != true) return
        val n = networks
                ?.find { it.interstitial()?.isLoaded() ?: false }
                ?: return
        n.interstitial()?.load()
    }

    fun showBanner(viewGroup: ViewGroup) {
        // When ads are off the container is hidden; otherwise it is made visible even if no
        // network has a banner ready, which leaves it empty.
        if (Settings.adEnabled != true) {
            viewGroup.visibility = View.GONE
            return
        }
        viewGroup.visibility = View.VISIBLE
        val n = networks
                ?.find { it.banner()?.isLoaded() ?: false }
                ?: return
        n.banner()?.show(viewGroup)
    }

    fun showRewarded(success: () -> Unit) {
        if (Settings.adEnabled != true) return
        // With no loaded rewarded ad in any network, success is never invoked.
        val n = networks
                ?.find { it.rewarded()?.isLoaded() ?: false }
                ?: return
        n.rewarded()?.show(success)
    }

    fun loadNativeAds(list: List<RVModel>?, isLoop: Boolean = false, isCacheRuntime: Boolean = false, itemsLoaded: (List<RVModel>?) -> Unit) {
        if (Settings.adEnabled == true) {
            val n = networks
                    ?.find { it.nativeAd()?.isLoaded() ?: false }
            if (n != null) {
                n.nativeAd()?.loadAds(list, isLoop, isCacheRuntime, itemsLoaded)
                return
            }
        }

        // Used when ads are off or no native ad is loaded: the list comes back as is, or as a
        // fresh mutable copy when isCacheRuntime is set, and null stays null.
        itemsLoaded(if (isCacheRuntime) list?.toMutableList() else list)
    }

    fun setup(act: Activity, block: () -> Unit) {
        var list = mutableListOf<Pair<Int, IAdNetworks>>()

        // A missing config or status maps to -1, which the filter below drops.
        list.add((CacheSource.app?.ads?.admob?.status ?: -1) to AdmobHelper)
        list.add((CacheSource.app?.ads?.mopub?.status ?: -1) to MopubHelper)

        // Each lookup takes the first match, so ascending status sets priority: admob status 2 and
        // mopub status 1 put Mopub first.
        list = list.filter { it.first != -1 }.sortedBy { it.first }.toMutableList()

        networks = ArrayList<IAdNetworks>(list.map { it.second })
        networks?.forEach { it.setup(act) }

        // Polls every second until all networks are ready, then runs the callback once
        timer(period = 1000L) {
            // An empty network list counts as ready, so block runs on the first tick. block runs
            // on the timer's own thread, not the main thread.
            val isReady = networks?.all { it.isReady() } ?: false
            if (isReady) {
                cancel()
                block()
            }
        }
    }
}
