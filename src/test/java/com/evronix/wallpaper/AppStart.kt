package com.evronix.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirestoreData
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowView

/**
 * The start: the app from its launcher in Robolectric, on the Firestore data of
 * stubs/firestore-data.json and images served from 127.0.0.1. Prints the main screen and saves
 * target/main-screen.png. Not a test: run it with README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        if (System.getProperty(FirestoreData.PROPERTY) == null)
            System.setProperty(FirestoreData.PROPERTY, "stubs/firestore-data.json")
        val images = File("target/start-images").apply { mkdirs() }
        val server = serveImages(images)
        Settings.storageUrl = "http://127.0.0.1:${server.address.port}/"
        // The Doubles page's lock hint loops its view animation: real animations run as the views draw.
        ShadowView.setUseRealViewAnimations(true)
        try {
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            Robolectric.buildActivity(activityClass(launcher), launcher).setup()
            val intent = untilNotNull { shadowOf(app).nextStartedActivity }
            val main = Robolectric.buildActivity(activityClass(intent), intent).setup().get()
            val tabs = main.findViewById<TabLayout>(R.id.tabs)!!
            val pager = main.findViewById<ViewPager>(R.id.viewPager)!!
            val items = untilNotNull(10000) {
                (pager.findVisibleList()?.adapter as? RVAdapter<*>)?.getItems()?.takeIf { it.isNotEmpty() }
            }
            untilNotNull(3000) { Unit.takeIf { server.served >= items.count { it is Image } } }
            println("activity: ${main.javaClass.name}")
            println("tabs: " + (0 until tabs.tabCount).joinToString { tabs.getTabAt(it)!!.text.toString() })
            println("first tab items: " + items.joinToString { if (it is Image) it.name else it.javaClass.simpleName })
            val root = main.window.decorView
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            File("target/main-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/main-screen.png")
        } finally {
            server.stop(0)
        }
    }

    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)

    private fun View.findVisibleList(): RecyclerView? = when {
        this is RecyclerView && isShown -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findVisibleList() }.firstOrNull()
        else -> null
    }

    private class CountingImageServer(val server: HttpServer) { @Volatile var served = 0; val address get() = server.address; fun stop(delaySeconds: Int) = server.stop(delaySeconds) }

    /** Writes a PNG for each image of the data file on first request and serves it. */
    private fun serveImages(dir: File): CountingImageServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val server = CountingImageServer(http)
        http.createContext("/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            val file = File(dir, name)
            if (!file.exists()) file.writeBytes(png(name))
            val bytes = file.readBytes()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            server.served++
        }
        http.start()
        return server
    }

    /** A plain picture: a colour from the name over a lighter band. */
    private fun png(name: String): ByteArray {
        val hue = (name.hashCode() and 0xffff) % 360
        val bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.HSVToColor(floatArrayOf(hue.toFloat(), 0.6f, 0.8f)))
            drawRect(0f, 120f, 120f, 160f, android.graphics.Paint().apply { color = Color.HSVToColor(floatArrayOf(hue.toFloat(), 0.3f, 1f)) })
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
