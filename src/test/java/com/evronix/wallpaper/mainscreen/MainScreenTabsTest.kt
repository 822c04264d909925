/*
 * Tests how the main screen builds its tabs from the config's tabs array and keeps them tied to
 * the view pager. Also checks that a start without an active network shows a long "No internet
 * connection!" toast. tabTitles reads the tab texts only after asserting that the tab layout and
 * the pager adapter have the same count.
 */
package com.evronix.wallpaper.mainscreen

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.views.pages.AWActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTabsTest : AppTest() {

    private fun AWActivity.tabTitles(): List<String> {
        val tabs = binding.tabs
        // Equal counts mean each title read below has a page behind it.
        assertEquals(tabs.tabCount, binding.viewPager.adapter!!.count)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun tabsFollowTheConfigInOrderSkipUnknownNamesAndStayLinkedToThePager() {
        val main = startMain(appData(""", "tabs": ["FAVORITE", "NEWS", "COLLECTION", "LATEST", "DOUBLE", "RECOMMENDED", "CATEGORY"]"""))
        // NEWS is not a known tab name and is dropped; DOUBLE is dropped as well, because this
        // config does not set doubleEnabled.
        assertEquals(listOf("Favorites", "Collections", "Latest", "Recommended", "Categories"), main.tabTitles())

        val tabs = main.binding.tabs
        val pager = main.binding.viewPager
        // Selecting a tab moves the pager, and setting the pager's item selects the tab.
        tabs.getTabAt(3)!!.select()
        assertEquals(3, pager.currentItem)
        pager.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun noTabsGiveLatestAndFavoritesAndDoubleNeedsDoubleSupport() {
        // With no tabs member at all, Latest and Favorites are the defaults.
        assertEquals(listOf("Latest", "Favorites"), startMain(appData("")).tabTitles())
        // appName "none" tags no image, so the doubles page binds nothing (its hint animation loops).
        assertEquals(listOf("Latest", "Doubles"), startMain("""{"apps/v2/items/cartoon": {"appKey": "cartoon",
            "appName": "none", "tabs": ["LATEST", "DOUBLE"], "doubleEnabled": true}}""").tabTitles())
    }

    @Test
    fun noConnectionShowsTheToast() {
        val intent = openerIntent(appData(""", "tabs": ["LATEST"]"""))
        startMain("", intent)
        // While online, the latest toast, if there is one, is not the offline message.
        assertNotEquals("No internet connection!", ShadowToast.getTextOfLatestToast())

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The same opener intent is reused, so only the network state differs between the two
        // starts.
        startMain("", intent)
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
