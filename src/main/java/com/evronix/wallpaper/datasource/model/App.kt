/*
 * Holds an app's settings, ad network ids and tab list. Every field has a default, so an object
 * can be built from partial data. Ad settings nest under AdNetworks with one block per network,
 * and the AdMob ids are derived from that block when they are read rather than stored.
 */
package com.evronix.wallpaper.datasource.model

import com.evronix.base.library.recyclerview.RVModel

data class App(
        val adContentRating: String? = null,
        val ads: AdNetworks? = null,
        val appKey: String = "",
        val appName: String? = null,
        val doubleBannerUrl: String? = null,
        val doubleEnabled: Boolean? = null,
        val firebaseProjectId: String? = null,
        val imageEditEnabled: Boolean? = null,
        val imageSecurityEnabled: Boolean? = null,
        val privacyPolicyUrl: String? = null,
        val shuffleEnabled: Boolean? = null,
        val tabs: List<String>? = null,
        val updateAvailable: Boolean? = null,
        val updateToTargetApp: String? = null
) : RVModel {


    /**
     * This is null when ads or its admob block is missing. publisherId below turns an id like
     * "ca-app-pub-1~2" into "pub-1", and leaves an id without '~' whole after the prefix is
     * stripped.
     */
    val admobAppId: String?
        get() = ads?.admob?.appId

    // AdMob app id without the "ca-app-" prefix and the part after '~'
    val publisherId: String?
        get() = admobAppId?.replace("ca-app-", "")?.substringBefore('~')


    /**
     * The first and frequency counts for interstitial and native ads sit here, shared beside the
     * per-network blocks rather than inside them.
     */
    data class AdNetworks(
            val admob: Admob? = null,
            val interstitialFirst: Int? = null,
            val interstitialFrequency: Int? = null,
            val mopub: Mopub? = null,
            val nativeFirst: Int? = null,
            val nativeFrequency: Int? = null
    )


    data class Mopub(
            val bannerId: String? = null,
            val interstitialId: String? = null,
            val nativeId: String? = null,
            val rewardedId: String? = null,
            val status: Int? = null
    )


    /**
     * This block matches Mopub's fields except for the extra appId, which App reads to build
     * admobAppId and publisherId.
     */
    data class Admob(
            val appId: String? = null,
            val bannerId: String? = null,
            val interstitialId: String? = null,
            val nativeId: String? = null,
            val rewardedId: String? = null,
            val status: Int? = null
    )
}
