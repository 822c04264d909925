/*
 * Checks the recommended tab from end to end. Documents built by app are passed to startMain, and
 * the first page's list is read. A tapped row must start a store view intent whose referrer names
 * this app's key, the medium and the tapped app's name, and the analytics recorder must log one
 * open_market event for that package.
 */
package com.evronix.wallpaper.lists

import com.evronix.wallpaper.RecordingAnalytics

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.evronix.wallpaper.datasource.model.Recommended
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class RecommendedTest : ListTest() {

    /**
     * Builds one Firestore document member keyed recommended/v1/items/<key>; packageName becomes
     * com.example.<key>, which the store URI assertions below depend on.
     */
    private fun app(key: String, name: String, time: String) =
        """"recommended/v1/items/$key": {"appKey": "$key", "name": "$name", "packageName": "com.example.$key", "image": "$key.png", "status": 0, "timeStamp": "$time"}"""

    @Test
    fun recommendedListsTheOtherStoredAppsAndOpensTheTappedOnesStorePageWithTheSource() {
        // The document named "This app" has key cartoon, the running app's own key, so it is
        // expected to be left out of the list.
        val main = startMain(""""tabs": ["RECOMMENDED"]""", listOf(app("space", "Space Wallpapers", "2021-03-01T10:00:00Z"),
            app("ocean", "Ocean", "2021-03-02T10:00:00Z"), app("cartoon", "This app", "2021-03-03T10:00:00Z")).joinToString(","))
        val list = main.page(0).list
        list.shown()
        assertEquals(listOf("Ocean", "Space Wallpapers"), list.items.map { (it as Recommended).name })   // newest first, not itself

        // Row 1 is Space Wallpapers, the older of the two listed apps.
        list.row(1).itemView.performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Only the part before the first '&' is compared, because the referrer query follows it.
        assertEquals("market://details?id=com.example.space", store.data.toString().substringBefore('&'))
        val referrer = store.data!!.getQueryParameter("referrer")!!
        // getQueryParameter decodes the value, so the expected string holds raw '&', '=' and a
        // space.
        assertEquals("utm_source=cartoon&utm_medium=recommended&utm_campaign=Space Wallpapers", referrer)
        assertEquals(listOf("com.example.space"), RecordingAnalytics.events.filter { it.first == "open_market" }.map { it.second?.getString("package_name") })
    }
}
