/*
 * Fetches MoPub native ads and splices them into a list of wallpaper images for a RecyclerView.
 * loadAds is the entry point: the first call requests ads through loadNativeAds and stores them in
 * nativeAds, and later calls reuse that cache without a new request. Either way, mixAds builds the
 * final list. It keeps only Image items, optionally shuffles them, and inserts AdMopub rows at a
 * fixed interval, reusing ads in rotation when there are fewer ads than slots. The callback runs
 * on both the SDK's load and fail callbacks, with images alone on failure.
 */
package com.evronix.wallpaper.helpers.ads.mopub

import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.AdMopub
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdNative
import com.evronix.wallpaper.helpers.settings.Settings
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.MediaViewBinder
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.MoPubVideoNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.ViewBinder

class NativeMopub: IAdNative {
    private val adUnitId = AWApp.getContext().getString(R.string.mopub_native_test)
    /**
     * Filled only while empty, so it keeps the ads of the first successful request; nothing in
     * this class clears it.
     */
    private val nativeAds: ArrayList<NativeAd> = arrayListOf()

    private fun getNativeUnitId(): String? {
        return CacheSource.app?.ads?.mopub?.nativeId
    }

    /**
     * Reports ready once a non-empty native unit id is configured; it does not check whether any
     * ad has been fetched.
     */
    override fun isLoaded(): Boolean {
        val unitId = getNativeUnitId()
        return !unitId.isNullOrEmpty()
    }

    override fun loadAds(
        images: List<RVModel>?,
        shuffle: Boolean,
        forceLoad: Boolean,
        callback: (items: List<RVModel>) -> Unit
    ) {
        // A non-empty cache skips the network request, so later calls mix the same ads into the
        // new image list.
        if (nativeAds.isNotEmpty()) {
            val mixAds = mixAds(images, nativeAds, shuffle)
            callback(mixAds)
            return
        }

        // Prefers the unit id from cached app config and falls back to the id in string resources.
        val unitId = getNativeUnitId() ?: adUnitId
        loadNativeAds(unitId) {ads ->
            if (ads != null && ads.isNotEmpty()) {
                nativeAds.addAll(ads)
            }

            // On failure ads is null, so the log shows null and mixAds returns the images without
            // ads.
            logAd(this, "MOPUB NATIVE COUNT: ${ads?.size}")
            val mixAds = mixAds(images, nativeAds, shuffle)
            callback(mixAds)
        }
    }

    /**
     * Returns an empty list when images is null and drops every item that is not an Image. With no
     * ads it returns the images, shuffled if requested, with nothing inserted.
     */
    private fun mixAds(images: List<RVModel>?, nativeAds: List<NativeAd>?, shuffle: Boolean): List<RVModel> {
        val result: ArrayList<RVModel> = arrayListOf()
        var mixImages = images
            ?.filterIsInstance<Image>()
            ?: return result

        if (shuffle) {
            mixImages = mixImages.shuffled()
        }

        if (nativeAds == null || nativeAds.isEmpty()) {
            return mixImages
        }

        result.addAll(mixImages)

        // Inserts an ad right after every image whose position matches the configured interval
        var nativeAdIndex = 0
        var index = 0
        val iterator = result.listIterator()
        while (iterator.hasNext()) {
            iterator.next()
            // index counts images only, because next() never returns elements inserted by
            // iterator.add. For example, with frequency 5 and first 3, index 2 gives (2+5-3+1)%5
            // == 0, so the first ad follows the third image and the next follows the eighth.
            if ((index + Settings.NATIVE_AD_FREQUENCY - Settings.NATIVE_AD_FIRST + 1) % Settings.NATIVE_AD_FREQUENCY == 0) {
                // The modulo wraps around the ad list, so a single loaded ad is repeated in every
                // slot.
                val nativeAd = nativeAds[nativeAdIndex % nativeAds.size]
                iterator.add(AdMopub(nativeAd))
                nativeAdIndex++
            }
            index++
        }
        return result
    }

    /**
     * A successful SDK callback delivers one ad as a one-element list; a failure delivers null.
     */
    private fun loadNativeAds(adUnitId: String?, loaded: (nativeAds: List<NativeAd>?) -> Unit) {
        val mopubNative = MoPubNative(AWApp.getContext(), adUnitId, object : MoPubNative.MoPubNativeNetworkListener {
            override fun onNativeLoad(nativeAd: NativeAd) {
                logAd(this, "MOPUB NATIVE : LOADED")
                loaded(listOf(nativeAd))
            }

            override fun onNativeFail(errorCode: NativeErrorCode) {
                logAd(this, "MOPUB NATIVE : FAILED")
                loaded(null)
            }
        })

        val staticRenderer = MoPubStaticNativeAdRenderer(
            ViewBinder.Builder(R.layout.layout_mopub_native_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build()
        )

        val videoRenderer = MoPubVideoNativeAdRenderer(
            MediaViewBinder.Builder(R.layout.layout_mopub_video_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaLayoutId(R.id.native_media_layout)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build())

        // google renderer
        val googleRenderer = GooglePlayServicesAdRenderer(
            MediaViewBinder.Builder(R.layout.layout_mopub_video_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaLayoutId(R.id.native_media_layout)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build()
        )

        // All three renderers are registered before makeRequest is sent; the Google binder sets no
        // sponsored text view.
        mopubNative.registerAdRenderer(googleRenderer)

        mopubNative.registerAdRenderer(staticRenderer)

        mopubNative.registerAdRenderer(videoRenderer)

        mopubNative.makeRequest()
    }

    /**
     * Nothing is released here, so cached ads stay in nativeAds.
     */
    override fun destroy() {
    }
}
