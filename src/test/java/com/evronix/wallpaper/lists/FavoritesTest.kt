/*
 * Checks the Favorites tab: it shows a favourite that survives only in Hawk, and its thumbnail is
 * fetched from the local ImageServer. Likes in the Latest grid and unlikes in the Favorites grid
 * both change that tab and the Hawk list, and a tap opens the content screen. The server's url is
 * the storage url for the test, and both are reset in finally.
 */
package com.evronix.wallpaper.lists

import com.evronix.wallpaper.ImageServer

import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.wallpaper.databinding.ItemImageBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.content.ContentActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest : ListTest() {

    /**
     * Reads back the names of the favourites that are persisted in Hawk under "favorites".
     */
    private fun stored() = Hawk.get<List<Image>>("favorites").map { it.name }

    @Test
    fun favoritesShowTheFavouritesKeptInHawkAndFollowTheLikesOfEveryGrid() {
        val server = ImageServer()
        Settings.storageUrl = server.url
        try {
            // liked before a restart: only Hawk has it
            CacheSource.favorites = arrayListOf(Image("cartoon", "fav.png", tags = arrayListOf("cartoon"), favorited = true))
            // Setting the list stores it in Hawk. Setting the static field behind it to null then
            // drops the in-memory copy, so only Hawk has it, as after a restart.
            CacheSource::class.java.getDeclaredField("favorites").apply { isAccessible = true }.set(null, null)

            val main = startMain(""""tabs": ["LATEST", "FAVORITE"]""", image("new1.png"))
            val latest = main.page(0).list.apply { shown() }
            val favorites = main.page(1).list
            favorites.shown()
            assertEquals(listOf("fav.png"), favorites.names)
            assertEquals(true, favorites.like(0).isLiked)
            // The thumbnail counts as shown once its ImageView has a drawable. The server must
            // have received the request for the thumb_ file.
            val thumbnail = ((favorites.row(0) as RVHolder<*, *>).binding as ItemImageBinding).imageView
            untilNotNull(10000) { thumbnail.drawable }
            assertTrue(server.requested.toString(), "thumb_fav.png" in server.requested)

            // a like in the Latest grid adds, an unlike in the Favorites grid removes, both kept in Hawk
            val new1Position = latest.names.indexOf("new1.png")
            latest.like(new1Position).performClick()
            // The Favorites grid updates asynchronously, so the test waits for the added row
            // before checking the order.
            untilNotNull { favorites.names.takeIf { it.size == 2 } }
            assertEquals(listOf("fav.png", "new1.png"), favorites.names)
            assertEquals(listOf("fav.png", "new1.png"), stored())
            favorites.like(1).performClick()
            untilNotNull { favorites.names.takeIf { it.size == 1 } }
            assertEquals(listOf("fav.png"), stored())
            // The unlike made in the Favorites grid also turns off the like button in the Latest
            // grid.
            assertEquals(false, latest.like(new1Position).isLiked)

            favorites.row(0).itemView.performClick()
            // Unlike the Latest grid, the content screen here is started as a plain activity, not
            // for a result.
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(ContentActivity::class.java.name, opened.component!!.className)
            assertEquals("fav.png", opened.getStringExtra("current_item"))
        } finally {
            server.stop()
            Settings.storageUrl = null
        }
    }
}
