/*
 * Checks the Latest tab against Firestore documents and the bundled Room seed. The tab lists only
 * images with the app's tag that are newer than the stored timestamp, newest first, with favourite
 * and watched state taken from CacheSource. A tap passes the whole list to the content screen.
 * With shuffle on, the images are shuffled behind a double banner that switches to the Doubles
 * tab. An empty result shows the empty state, and a loading change redraws the items once.
 */
package com.evronix.wallpaper.lists

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.dao.ImageDao
import com.evronix.wallpaper.datasource.model.DoubleBanner
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.pages.fragments.latest.LatestFragmentViewModel
import com.evronix.cartoon.wallpapers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LatestTest : ListTest() {

    @Test
    fun latestListsTheAppTagsNewerImagesFromRoomWithTheirStateAndOpensTheTappedOne() {
        // Marks new1.png as a favourite and new2.png as watched, so the grid should show a liked
        // new1 and a default status on new2.
        CacheSource.favorites = arrayListOf(Image("cartoon", "new1.png", favorited = true))
        CacheSource.watched = arrayListOf(Image("cartoon", "new2.png", status = FStatusImage.default))
        val main = startMain(""""tabs": ["LATEST", "FAVORITE"]""", listOf(
            image("new1.png", time = "2021-03-02T10:00:00Z"),
            image("new2.png", "\"cartoon\", \"animals\"", "2021-03-03T10:00:00Z", status = FStatusImage.REWARDED),
            image("other.png", "\"animals\"", "2021-03-04T10:00:00Z"),      // not tagged with the app's tag
            image("old.png", time = "2020-01-01T10:00:00Z"),                // older than the stored timestamp
            image("cartoon_2.jpg", time = "2021-03-01T10:00:00Z", status = FStatusImage.REWARDED) // a stored (seeded) image, changed
        ).joinToString(","))
        val list = main.page(0).list
        list.shown()

        // read back from Room: status 0/1 of the tag, newest first; the seeded cartoon_6 is a double (status 2)
        assertEquals(listOf("new2.png", "new1.png", "cartoon_2.jpg", "cartoon_1.jpg", "cartoon_3.jpg", "cartoon_4.jpg", "cartoon_5.jpg"), list.names)
        // Rows are indexed by name, which keeps the state checks independent of position.
        val shown = list.items.filterIsInstance<Image>().associateBy { it.name }
        assertEquals(true, shown.getValue("new1.png").favorited)
        assertEquals(FStatusImage.default, shown.getValue("new2.png").status)   // watched
        assertEquals(FStatusImage.REWARDED, shown.getValue("cartoon_2.jpg").status)
        // Row 1 is new1.png in the order above, so its like button must be on.
        assertEquals(true, list.like(1).isLiked)

        list.row(0).itemView.performClick()
        val opened = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ContentActivity::class.java.name, opened.component!!.className)
        assertEquals("new2.png", opened.getStringExtra("current_item"))
        // The content screen gets the full list in the grid's order, so it can move between the
        // images.
        assertEquals(list.names, opened.getParcelableArrayListExtra<Image>("item_detail_list")!!.map { it.name })

        // liked on the content screen: the grid follows through the event bus
        start<ContentActivity>(opened).binding2.tvFavorites.performClick()
        // The tap happened on the content screen, but the grid's own item and its like button are
        // now favourited too.
        assertEquals(true, list.items.filterIsInstance<Image>().first { it.name == "new2.png" }.favorited)
        assertEquals(true, list.like(0).isLiked)
    }

    @Test
    fun shuffleOnShufflesBehindTheDoubleBannerWhichOpensTheDoublesTab() {
        setLazy("IS_SHUFFLE_ENABLED", true)
        // Each image is dated one day later than the one before (the 10th to the 19th), so newest
        // first would be the reversed list.
        val images = (0..9).map { "n$it.png" }
        // stored images are marked deleted: a double (status 2) on the Doubles tab loops its lock animation forever,
        // which never lets Robolectric's looper go idle
        val main = startMain(""""tabs": ["LATEST", "DOUBLE"], "doubleEnabled": true, "doubleBannerUrl": "http://127.0.0.1/banner.png"""",
            images.mapIndexed { i, name -> image(name, time = "2021-03-1${i}T10:00:00Z") }.joinToString(",")) { db { get<ImageDao>().deleteAll() } }
        // The list is taken from the first tab.
        val list = main.page(0).list
        list.shown()
        // Waits until the view model has published a loading value, so the list has settled.
        untilNotNull { main.viewModel.loading.value }
        val banner = DoubleBanner("http://127.0.0.1/banner.png")
        assertEquals(listOf(banner), list.items.filterIsInstance<DoubleBanner>())
        assertEquals(banner, list.items[0])
        assertEquals(images, list.names.sorted())
        // A shuffle lands on newest first by chance only once in 10! orders, so this check almost
        // never fails at random.
        assertNotEquals(images.reversed(), list.names)   // not newest first

        // pull-to-refresh shuffles again
        val before = list.names
        // A refresh reshuffles the list, and the banner stays in first place.
        main.page(0).state.onRefresh()
        assertEquals(listOf(banner), list.items.filterIsInstance<DoubleBanner>())
        assertEquals(banner, list.items[0])
        assertEquals(images, list.names.sorted())
        // Like the check above, this fails by chance only when the new order repeats the old one.
        assertNotEquals(before, list.names)

        // Row 0 is the banner. Tapping it moves the pager to index 1, the DOUBLE tab.
        list.row(0).itemView.performClick()
        assertEquals(1, main.binding.viewPager.currentItem)
    }

    @Test
    fun anEmptyTagShowsTheEmptyState() {
        // Only appName differs from the other tests, and with it the Latest list finds nothing to
        // show.
        val main = startMain(""""appName": "nothing", "tabs": ["LATEST"]""")
        val state = main.page(0).state
        // The test waits out LOADING first, so EMPTY is a final state and not a passing one.
        untilNotNull { state.state.takeIf { it != ContentView.State.LOADING } }
        assertEquals(ContentView.State.EMPTY, state.state)
        assertEquals(R.id.empty, state.displayedChildId)
    }

    @Test
    fun aLoadingChangeLoadsTheNativeAdsOnceOnTheLatestItems() {
        val main = startMain(""""tabs": ["LATEST"]""")
        val page = main.page(0)
        val list = page.list
        list.shown()
        untilNotNull { main.viewModel.loading.value }
        // the items arrive again, as after a reload
        ViewModelProvider(page).get(LatestFragmentViewModel::class.java).items.value = arrayListOf(Image("cartoon", "only.png"))
        var changes = 0
        // Only full-change notifications are counted, not item-range ones.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { changes++ } })
        // A single loading change must cause exactly one full redraw, after which the grid shows
        // the new items.
        main.viewModel.loading.value = true
        assertEquals(1, changes)
        assertEquals(listOf("only.png"), list.names)
    }
}
