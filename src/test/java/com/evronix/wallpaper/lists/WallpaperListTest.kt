/*
 * Tests the wallpaper list that opens from a tapped tag. openFirstTag starts the main screen on a
 * config and documents, taps the first row of its first page, and starts the resulting intent as
 * WallpaperListActivity. The first test checks which images are shown, where a native ad is
 * inserted and what the content screen is started with. It also checks that returning with
 * RESULT_OK refreshes an image's liked and status fields from CacheSource. The second test checks
 * that a category lists only stored images.
 */
package com.evronix.wallpaper.lists

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.AdAdmob
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.wallpaperlist.WallpaperListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperListTest : ListTest() {

    /** The main screen's first tag (a collection or a category, by name), tapped: its wallpaper list. */
    private fun openFirstTag(config: String, docs: List<String>): Pair<WallpaperListActivity, RecyclerView> {
        val main = startMain(config, docs.joinToString(","))
        // The first row is the first tag by name on that page.
        main.page(0).list.apply { shown() }.row(0).itemView.performClick()
        // The activity is built from the captured intent, so its extras are the ones the main
        // screen set.
        val screen = start<WallpaperListActivity>(shadowOf(main).nextStartedActivity)
        return screen to screen.findViewById<RecyclerView>(R.id.recyclerview)!!.apply { shown() }
    }

    @Test
    fun wallpaperListShowsItsTagsImagesWithNativeAdsOpensTheTappedOneAndRefreshesStateOnReturn() {
        // With the first ad at position 2 and a frequency of 3, four images give o4, o3, ad, o2,
        // o1; a second ad would need three more images after the first.
        setLazy("NATIVE_AD_FIRST", 2)
        setLazy("NATIVE_AD_FREQUENCY", 3)
        // pair.png has DOUBLE status and must be left out, while o3 is REWARDED; the ad block has
        // status 1 and a native unit id.
        val (screen, list) = openFirstTag(""""tabs": ["COLLECTION"], "ads": {"admob": {"status": 1, "nativeId": "native-1"}}""",
            listOf(tag("aqua", "collection"), image("o1.png", "\"aqua\"", "2019-01-01T10:00:00Z"), image("o2.png", "\"aqua\"", "2019-01-02T10:00:00Z"),
                image("o3.png", "\"aqua\"", "2019-01-03T10:00:00Z", status = FStatusImage.REWARDED), image("o4.png", "\"aqua\"", "2019-01-04T10:00:00Z"),
                image("pair.png", "\"aqua\"", "2019-01-05T10:00:00Z", status = FStatusImage.DOUBLE)))

        // the tag's images (status 0/1, any age), newest first, an ad after the 2nd and then every 3rd
        assertEquals(listOf("o4.png", "o3.png", "ad", "o2.png", "o1.png"), list.items.map { (it as? Image)?.name ?: "ad" })
        // Index 2 must hold the ad object itself, not merely something that is not an Image.
        assertEquals(true, list.items[2] is AdAdmob)

        // Row 1 is o3.png, the REWARDED image.
        list.row(1).itemView.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        // The content screen is started for a result, which is what lets receiveResult below
        // trigger the refresh.
        assertEquals(1997, started.requestCode)   // the code its result is refreshed on
        val opened = started.intent
        assertEquals(ContentActivity::class.java.name, opened.component!!.className)
        assertEquals("o3.png", opened.getStringExtra("current_item"))
        // The list handed to the content screen holds only the images, without the ad.
        assertEquals(listOf("o4.png", "o3.png", "o2.png", "o1.png"), opened.getParcelableArrayListExtra<Image>("item_detail_list")!!.map { it.name })

        // liked and watched on the content screen, then back
        CacheSource.favorites = arrayListOf(Image("cartoon", "o3.png", favorited = true))
        CacheSource.watched = arrayListOf(Image("cartoon", "o3.png", status = FStatusImage.default))
        // Returning RESULT_OK for the started intent makes the screen reread CacheSource.favorites
        // and watched and update the listed o3.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null)
        val o3 = list.items[1] as Image
        assertEquals(true, o3.favorited)
        // The default status means the REWARDED lock is gone, because o3 is in the watched list
        // with that status.
        assertEquals(FStatusImage.default, o3.status)
        // The row's like view follows the refreshed item.
        assertEquals(true, list.like(1).isLiked)
    }

    @Test
    fun aCategorysListShowsOnlyTheStoredImages() {
        // a_new.png is tagged animals and exists only on the server.
        val (_, list) = openFirstTag(""""tabs": ["CATEGORY"]""", listOf(image("a_new.png", "\"animals\"")))
        assertEquals(listOf("cartoon_2.jpg", "cartoon_3.jpg"), list.names)   // seeded; a_new.png is not fetched
    }
}
