/*
 * Loads a batch of AdMob native ads once and mixes them into a list of image items. loadAds serves
 * from the cached nativeAds list when it holds any ads. Otherwise loadNativeAds requests up to
 * three ads, which are added to the cache before mixing. mixAds keeps only Image items, optionally
 * shuffles them, and inserts AdAdmob wrappers at fixed positions, cycling through the cached ads.
 */
package com.evronix.wallpaper.helpers.ads.admob

import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.logAd
import com.evronix.wallpaper.helpers.ads.networks.IAdNative
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdmob : IAdNative
{
	// Only checks that a real native unit id is configured; it does not say whether any ad has
	// arrived.
	override fun isLoaded() : Boolean = !adUnitId.isNullOrEmpty()

	private val adUnitId  : String? get() = CacheSource.app?.ads?.admob?.nativeId
	private val testAdUnitId = AWApp.getContext().getString(R.string.admob_native_test)

	private val nativeAds = ArrayList<UnifiedNativeAd>()

	override fun loadAds(items: List<RVModel>?, shuffle: Boolean, reloadAds: Boolean, onLoaded: (List<RVModel>) -> Unit) {
		// Once any ad is cached, every later call reuses the cache. If a request fails or returns
		// nothing, the cache stays empty and the next call requests again.
		if (nativeAds.isNotEmpty())
			onLoaded(mixAds(items, nativeAds, shuffle))
		else
		{
			loadNativeAds(adUnitId ?: testAdUnitId ) { ads ->
				ads?.apply { if (isNotEmpty()) nativeAds.addAll(this) }
				logAd(this,"ADMOB NATIVE COUNT: ${ads?.size}")
				onLoaded(mixAds(items, nativeAds, shuffle))
			}
		}
	}

	private fun mixAds(items: List<RVModel>?, nativeAdList: List<UnifiedNativeAd>?, shuffle: Boolean): List<RVModel>
	{
		val mixedItems = ArrayList<RVModel>()
		// A null list gives an empty result. Items that are not Image are dropped, and with no ads
		// the filtered list is returned without ads.
		if (items == null) return mixedItems
		val itemsList = ArrayList<RVModel>().apply {
			items.forEach {
				if (it is Image) this.add(it)
			}
		}
		val finalItems = if (shuffle) itemsList.shuffled() else itemsList
		if (nativeAdList.isNullOrEmpty()) return finalItems

		mixedItems.addAll(finalItems)
		val iterator = mixedItems.listIterator()
		var i = 0
		var adIndex = 0
		// An ad goes after item nativeAdFirst and then after every nativeAdFrequency items
		while (iterator.hasNext()) {
			iterator.next()
			// Example with NATIVE_AD_FIRST = 3 and NATIVE_AD_FREQUENCY = 5: the test is (3 + i) %
			// 5 == 0, true at i = 2, 7 and 12, so ads follow the 3rd, 8th and 13th items. i counts
			// only the original items, because iterator.add places the ad behind the cursor and
			// next() skips it.
			if ((Settings.NATIVE_AD_FREQUENCY - Settings.NATIVE_AD_FIRST + 1 + i) % Settings.NATIVE_AD_FREQUENCY == 0) {
				// The modulo wraps round when there are more slots than ads, so the same ad
				// objects repeat.
				val nativeAd =  nativeAdList[adIndex % nativeAdList.size]
				iterator.add(AdAdmob(nativeAd))
				adIndex++
			}
			i++
		}
		return mixedItems
	}

	override fun destroy() {
	}

	private fun loadNativeAds(adUnitId: String, onLoaded: (List<UnifiedNativeAd>?) -> Unit) {
		val nativeAds = ArrayList<UnifiedNativeAd>()

		val videoOptions = VideoOptions.Builder()
			.setStartMuted(true)
			.build()

		val adOptions = NativeAdOptions.Builder()
			.setVideoOptions(videoOptions)
			.build()

		// lateinit lets the callback read adLoader.isLoading. Each ad that arrives while the
		// loader is still loading is only collected, and the ad that arrives once loading has
		// ended delivers the whole list.
		lateinit var adLoader: AdLoader
		adLoader = AdLoader.Builder(AWApp.getContext(), adUnitId)
			.forUnifiedNativeAd { nativeAd ->
				if (adLoader.isLoading)
					nativeAds.add(nativeAd)
				else {
					nativeAds.add(nativeAd)
					logAd(this,"ADMOB NATIVE : LOADED SIZE = ${nativeAds.size}")
					onLoaded(nativeAds)
				}
			}
			.withNativeAdOptions(adOptions)
			.withAdListener(object : AdListener() {
				override fun onAdFailedToLoad(errorCode: Int) {
					logAd(this,"ADMOB NATIVE : FAILED")
					// A failure reports null, and ads already collected in this call's list are
					// not passed on.
					onLoaded(null)
				}
			})
			.build()

		// Requests up to 3 ads at once. This request carries no content-rating or non-personalized
		// extras.
		adLoader.loadAds(AdRequest.Builder().build(), 3)
	}



}
