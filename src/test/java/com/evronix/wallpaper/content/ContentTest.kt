/*
 * Tests the content screen that ContentTestBase opens on the four "toons" images. It covers the
 * pager and the tag chips of the current image, the favourite toggle and its bus events, a tag
 * chip opening the wallpaper list, the suggestions row, and the rewarded unlock of a locked image.
 * Lists fill asynchronously, so chips() and rows() poll until their adapters are populated before
 * the tests read or click them. Favourites and watched images are read back from CacheSource,
 * which open() resets for each test.
 */
package com.evronix.wallpaper.content

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.busprovider.Favorites
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.wallpaperlist.WallpaperListActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentTest : ContentTestBase() {

    /**
     * Polls until the tag adapter has items, then returns their names.
     */
    private fun ContentActivity.chips() = until {
        (view<RecyclerView>(R.id.recyclerview_tags).adapter as RVAdapter<*>).getItems().map { (it as Tag).name }.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns holders only once every adapter position has a bound holder, so clicks land on views
     * that are laid out.
     */
    private fun ContentActivity.rows(id: Int) = until {
        val list = view<RecyclerView>(id)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as? RVHolder<*, *> }
            .takeIf { it.isNotEmpty() && null !in it }?.filterNotNull()
    }

    @Test
    fun pagerOpensOnTheTappedImageAndPagingUpdatesImageTagsBadgeAndAsksForAnInterstitial() {
        // The list is newest first (a, b, c, d), so opening on b.png puts the pager at item 1.
        val screen = open("b.png")
        val pager = screen.view<ViewPager2>(R.id.viewpager)
        assertEquals(listOf("a.png", "b.png", "c.png", "d.png"), (pager.adapter as RVAdapter<*>).getItems().map { (it as Image).name })
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("sea", "toons"), screen.chips())
        // b.png has the default status, so the ad-video badge is hidden.
        assertEquals(View.GONE, screen.view<View>(R.id.ic_ad_video).visibility)

        AdHelpers.initialized = true
        AdHelpers.retryCount = 1
        // These three settings are arranged before paging, so the page change can ask for an
        // interstitial.
        setLazy("INTERSTITIAL_FREQUENCY", 4)
        pager.setCurrentItem(2, false)
        // The chips still show b's tags until the page change reaches them, hence the wait for the
        // one-item list. The test expects only "toons" of c's tags "toons" and "demo".
        assertEquals(listOf("toons"), until { screen.chips().takeIf { it.size == 1 } })
        // c.png is REWARDED, so the badge shows.
        assertEquals(View.VISIBLE, screen.view<View>(R.id.ic_ad_video).visibility)
        // The interstitial request shows up as retryCount going from 1 to 2.
        assertEquals(2, AdHelpers.retryCount)
    }

    /** Each Favorites event as the image's name and the posted list's names at that time. */
    class Bus { val events = mutableListOf<Pair<String, List<String>?>>(); @Subscribe fun on(e: Favorites) { events += e.item.name to e.items?.map { it.name } } }

    @Test
    fun favouriteToggleStoresPostsAndSwapsTheIconAndIsHiddenWhenFavouritesAreOff() {
        // The subscriber is registered before the screen opens, and unregistered in finally so
        // that a failing assertion cannot leave it on the default bus.
        val bus = Bus().also { EventBus.getDefault().register(it) }
        val screen = open("b.png")
        val button = screen.view<ImageView>(R.id.tv_favorites)
        // createdFromResId tells which drawable resource the button currently shows.
        fun icon() = shadowOf(button.drawable).createdFromResId
        try {
            button.performClick()
            assertEquals(listOf("b.png"), CacheSource.favorites!!.map { it.name })
            // Each event pairs the toggled image with the favourites list posted at that time.
            assertEquals(listOf("b.png" to listOf("b.png")), bus.events)
            assertEquals(R.drawable.ic_favorite_white, icon())
            button.performClick()
            assertEquals(emptyList<Image>(), CacheSource.favorites)
            // The second toggle empties the favourites and posts an empty list.
            assertEquals("b.png" to emptyList<String>(), bus.events.last())
            assertEquals(R.drawable.ic_favorite_border_white, icon())
        } finally {
            EventBus.getDefault().unregister(bus)
        }
        // favoritesOn = false sets CacheSource.enabled to false, which hides the button.
        assertEquals(View.GONE, open("b.png", favoritesOn = false).view<View>(R.id.tv_favorites).visibility)
    }

    @Test
    fun tagChipOpensTheWallpaperListOfThatTag() {
        val screen = open("a.png")
        // Waits for the chips so that rows() below reads a populated list.
        screen.chips()
        // a.png's tags are "sea" and "toons", so the chip at index 1 is "toons".
        screen.rows(R.id.recyclerview_tags)[1].itemView.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(WallpaperListActivity::class.java.name, started.component!!.className)
        assertEquals("toons", started.getStringExtra("key_tag"))
    }

    @Test
    fun suggestionsListTheFirstTagsOtherImagesOneOpensOnTheSuggestionsAndBackFromItRefreshesFavouriteAndWatched() {
        val screen = open("a.png")
        val rows = screen.rows(R.id.recyclerview_suggested)
        val suggested = (screen.view<RecyclerView>(R.id.recyclerview_suggested).adapter as RVAdapter<*>).getItems().map { it as Image }
        // The images tagged "sea" other than a.png are b and d. They are sorted because their
        // order is not checked.
        assertEquals(listOf("b.png", "d.png"), suggested.map { it.name }.sorted())

        rows.first().binding.root.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1997, started.requestCode)
        // The child screen is built from the intent the caller started.
        val child = Robolectric.buildActivity(ContentActivity::class.java, started.intent).setup().get()
        val opened = child.intent.getParcelableArrayListExtra<Image>("item_detail_list")!!
        assertEquals(suggested.map { it.name }, opened.map { it.name })
        // The child's pager opens on the image named by current_item.
        assertEquals(started.intent.getStringExtra("current_item"), opened[child.view<ViewPager2>(R.id.viewpager).currentItem].name)
        child.view<View>(R.id.tv_favorites).performClick()
        // A copy is stored, so the suggested object itself changes only through the refresh on
        // return.
        CacheSource.watched = arrayListOf(suggested.first { it.name == "d.png" }.copy())
        child.onBackPressed()
        // The child's result code is handed to the caller with receiveResult.
        shadowOf(screen).receiveResult(started.intent, shadowOf(child).resultCode, null)
        val favourite = CacheSource.favorites!!.single().name
        assertEquals(true, suggested.first { it.name == favourite }.favorited)
        // d.png, now watched, shows the default status after the refresh.
        assertEquals(FStatusImage.default, suggested.first { it.name == "d.png" }.status)
    }

    @Test
    fun lockedImageAsksForTheRewardedAdWhichUnlocksItStoresItAsWatchedAndRefreshesThePage() {
        val screen = open("c.png")
        // c.png is locked, so the badge shows.
        assertEquals(View.VISIBLE, screen.view<View>(R.id.ic_ad_video).visibility)
        // On a locked image, download asks for the rewarded ad instead of downloading.
        screen.view<View>(R.id.tv_download).performClick()
        until { CacheSource.watched!!.singleOrNull() }
        assertEquals("c.png", CacheSource.watched!!.single().name)
        // The watched copy is stored with the default status.
        assertEquals(FStatusImage.default, CacheSource.watched!!.single().status)
        assertEquals(View.GONE, screen.view<View>(R.id.ic_ad_video).visibility)
        // No download was queued.
        assertEquals(0, shadowOf(screen.getSystemService(android.app.DownloadManager::class.java)).requestCount)
    }
}
