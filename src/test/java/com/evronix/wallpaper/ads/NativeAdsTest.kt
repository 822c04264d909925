/*
 * Checks how native ads are woven into lists, with nativeFirst 2 and nativeFrequency 3. One test
 * goes through the wallpaper list screen for the tag "ads", and the other calls
 * AdHelpers.loadNativeAds directly. Admob is the first network in one config and mopub in the
 * other, so the inserted items are AdAdmob or AdMopub accordingly.
 */
package com.evronix.wallpaper.ads

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.AdMopub
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.wallpaperlist.WallpaperListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest : AdsTestBase() {

    @Test
    fun nativeAdsGoIntoTheWallpaperListAtFirstThenEveryFrequencyItemsSpanningTheRow() {
        // Eight extra docs, n1 to n8, all carry the tag "ads" and status 0, so the list screen for
        // that tag has eight images to mix with ads.
        val main = startMain(""""nativeFirst": 2, "nativeFrequency": 3, "admob": {"status": 1, "nativeId": "admob-native"}""",
            (1..8).joinToString("") { ""","images/v1/items/n$it.png": {"appKey": "cartoon", "name": "n$it.png", "status": 0,
                "tags": ["ads"], "timeStamp": "2021-03-0${it}T10:00:00Z"}""" })
        WallpaperListActivity.start(main, "ads")
        val list = start<WallpaperListActivity>(shadowOf(main).nextStartedActivity).findViewById<RecyclerView>(R.id.recyclerview)!!
        // The adapter is polled until it holds items, because the list fills asynchronously.
        val items = untilNotNull { (list.adapter as RVAdapter<*>).getItems().toList().takeIf { it.isNotEmpty() } }
        // after the 2nd image, then after every 3 more; the request's three ads each fill a slot
        assertEquals(listOf(2, 6, 10), items.indices.filter { items[it] is AdAdmob })
        assertEquals(3, items.filterIsInstance<AdAdmob>().map { it.nativeAd }.toSet().size)
        assertEquals(8, items.count { it is Image })
        val span = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Each ad row takes span size 3 and each image takes 1, matching the positions 2, 6 and 10
        // above.
        assertEquals(listOf(1, 1, 3, 1, 1, 1, 3, 1, 1, 1, 3), items.indices.map { span.getSpanSize(it) })
    }

    @Test
    fun mopubFirstGivesMopubRowsAndAListShorterThanNativeFirstComesBackWithoutAds() {
        // Mopub's status 1 beats admob's 2, so the inserted items are AdMopub.
        startMain(""""nativeFirst": 2, "nativeFrequency": 3, "admob": {"status": 2, "nativeId": "admob-native"},
            "mopub": {"status": 1, "nativeId": "mopub-native"}""")
        val list = images(7)
        var got: List<RVModel>? = null
        AdHelpers.loadNativeAds(list) { got = it }
        val mixed = untilNotNull { got }
        // With 7 images: 2 images, an ad at 2, 3 images, an ad at 6, then only 2 images remain.
        // That is fewer than the frequency, so no third ad follows.
        assertEquals(listOf(2, 6), mixed.indices.filter { mixed[it] is AdMopub })
        assertEquals(list, mixed.filterIsInstance<Image>())

        // got is cleared so that the next wait sees only the new callback.
        got = null
        AdHelpers.loadNativeAds(images(1)) { got = it }
        // One image is fewer than nativeFirst, so the list comes back equal to the input with no
        // ads.
        assertEquals(images(1), untilNotNull { got })
    }
}
