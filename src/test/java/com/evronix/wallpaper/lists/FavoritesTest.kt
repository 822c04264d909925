package com.evronix.wallpaper.lists

import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.wallpaper.databinding.ItemImageBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.content.ContentActivity
import com.orhanobut.hawk.Hawk
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Collections
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest : ListTest() {

    private val requested: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Serves a small PNG for every path, noting the paths asked for. */
    private fun serveImages(): HttpServer {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        return HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { e -> requested += e.requestURI.path; e.sendResponseHeaders(200, png.size.toLong()); e.responseBody.use { it.write(png) } }
            start()
        }
    }

    private fun stored() = Hawk.get<List<Image>>("favorites").map { it.name }

    @Test
    fun favoritesShowTheFavouritesKeptInHawkAndFollowTheLikesOfEveryGrid() {
        val server = serveImages()
        Settings.storageUrl = "http://127.0.0.1:${server.address.port}/"
        try {
            // liked before a restart: only Hawk has it
            CacheSource.favorites = arrayListOf(Image("cartoon", "fav.png", tags = arrayListOf("cartoon"), favorited = true))
            CacheSource::class.java.getDeclaredField("favorites").apply { isAccessible = true }.set(null, null)

            val main = startMain(""""tabs": ["LATEST", "FAVORITE"]""", image("new1.png"))
            val latest = main.page(0).list.apply { shown() }
            val favorites = main.page(1).list
            favorites.shown()
            assertEquals(listOf("fav.png"), favorites.names)
            assertEquals(true, favorites.like(0).isLiked)
            val thumbnail = ((favorites.row(0) as RVHolder<*, *>).binding as ItemImageBinding).imageView
            untilNotNull(10000) { thumbnail.drawable }
            assertTrue(requested.toString(), "/wallpapers/cartoon/thumb_fav.png" in requested)

            // a like in the Latest grid adds, an unlike in the Favorites grid removes, both kept in Hawk
            val new1 = latest.names.indexOf("new1.png")
            latest.like(new1).performClick()
            untilNotNull { favorites.names.takeIf { it.size == 2 } }
            assertEquals(listOf("fav.png", "new1.png"), favorites.names)
            assertEquals(listOf("fav.png", "new1.png"), stored())
            favorites.like(1).performClick()
            untilNotNull { favorites.names.takeIf { it.size == 1 } }
            assertEquals(listOf("fav.png"), stored())
            assertEquals(false, latest.like(new1).isLiked)

            favorites.row(0).itemView.performClick()
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(ContentActivity::class.java.name, opened.component!!.className)
            assertEquals("fav.png", opened.getStringExtra("current_item"))
        } finally {
            server.stop(0)
            Settings.storageUrl = null
        }
    }
}
