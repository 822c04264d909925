package com.evronix.wallpaper.doubles

import com.evronix.wallpaper.ImageServer
import com.evronix.wallpaper.RecordingAnalytics
import com.evronix.wallpaper.RecordingWallpapers

import android.app.Activity
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.ads.admob.AdmobHelper
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.imageedit.ImageEditActivity
import java.io.File
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The image edit screen, opened with the intent the content screen builds (ImageEditActivity.start). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ImageEditTest : AppTest() {
    private val images = ImageServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private val wallpapers = RecordingWallpapers.set

    init { RecordingAnalytics.events.clear(); wallpapers.clear() }

    @After
    fun stopServer() = images.stop()

    private fun open(name: String): ImageEditActivity {
        Settings.storageUrl = images.url
        Settings.adEnabled = true
        CacheSource.app = App(appKey = "cartoon", appName = "cartoon",
            ads = App.AdNetworks(admob = App.Admob(status = 1, interstitialId = "i", rewardedId = "r")))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdHelpers.setup(caller) {}
        untilNotNull { AdmobHelper.interstitial?.isLoaded()?.takeIf { it } }
        ImageEditActivity.start(caller, Image("cartoon", name))
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup().get()
    }

    /** Waits for the image, picks [choice] of the options and waits for the last toast. */
    private fun ImageEditActivity.set(choice: Int): String {
        untilNotNull { binding.fab.isEnabled.takeIf { it } }
        assertEquals(View.GONE, binding.progressBar.visibility)
        AdHelpers.retryCount = 5
        binding.fab.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(3, dialog.listView.adapter.count)
        shadowOf(dialog.listView).performItemClick(choice)
        val ends = listOf(getString(R.string.wallpaper_set_done), getString(R.string.wallpaper_set_error))
        return untilNotNull(10000) { ShadowToast.getTextOfLatestToast()?.takeIf { it in ends } }
    }

    /** The viewport's part of a [w]x[h] image in a view of the screen's ratio: its size and start. */
    private fun ImageEditActivity.expected(w: Int, h: Int): List<Int> {
        val ratio = binding.cropView.width.toFloat() / binding.cropView.height
        return if (w.toFloat() / h > ratio) (h * ratio).roundToInt().let { listOf(it, h, (w - it) / 2, 0) }
        else (w / ratio).roundToInt().let { listOf(w, it, 0, (h - it) / 2) }
    }

    /** The size of [bitmap] and the pixel its first pixel came from (rgb = position scaled to 0..255). */
    private fun cropped(bitmap: Bitmap, w: Int, h: Int) = bitmap.getPixel(0, 0).let {
        listOf(bitmap.width, bitmap.height, (Color.red(it) * (w - 1) / 255f).roundToInt(), (Color.green(it) * (h - 1) / 255f).roundToInt())
    }

    /** Sizes equal, start positions within [tolerance] pixels. */
    private fun assertNear(expected: List<Int>, actual: List<Int>, tolerance: Int) {
        assertEquals(expected.take(2), actual.take(2))
        assertTrue("$expected vs $actual", (2..3).all { Math.abs(expected[it] - actual[it]) <= tolerance })
    }

    @Test
    // Real pixels. The set flow runs in LEGACY mode: in NATIVE mode the app's BitmapFactory.decodeFile
    // needs java.io opened to Robolectric (--add-opens java.base/java.io=ALL-UNNAMED).
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theImageFillsTheViewportAndTheCropIsItsPartForAWideAndATallImage() {
        for ((name, w, h) in listOf(Triple("wide.png", 400, 100), Triple("tall.png", 100, 400))) {
            images.sizes[name] = w to h
            val screen = open(name)
            untilNotNull { screen.binding.fab.isEnabled.takeIf { it } }
            val view = screen.binding.cropView
            val shown = RectF(0f, 0f, w.toFloat(), h.toFloat()).also { view.imageMatrix.mapRect(it) }
            assertEquals(view.width / 2f, shown.centerX(), 0.5f)
            assertEquals(view.height / 2f, shown.centerY(), 0.5f)
            assertEquals(0f, minOf(shown.width() - view.width, shown.height() - view.height), 0.5f)

            val file = File(app.cacheDir, "test-$name")
            view.cropActions().crop().format(Bitmap.CompressFormat.PNG).into(file).get()
            val bytes = file.readBytes()
            assertNear(screen.expected(w, h), cropped(BitmapFactory.decodeByteArray(bytes, 0, bytes.size), w, h), 2)
        }
    }

    @Test
    fun homeCropsTheViewportOfAPngToCroppedPngSetsItAndFinishes() {
        images.sizes["wide.png"] = 400 to 100
        val screen = open("wide.png")
        assertFalse(screen.binding.fab.isEnabled)
        assertEquals(View.VISIBLE, screen.binding.progressBar.visibility)
        assertEquals(screen.getString(R.string.wallpaper_set_done), screen.set(0))

        val file = File(app.cacheDir, "cropped.png")
        val size = screen.expected(400, 100).take(2)
        assertEquals(listOf(0x89, 'P'.code), file.readBytes().take(2).map { it.toInt() and 0xff })
        assertEquals(size, BitmapFactory.decodeFile(file.path).let { listOf(it.width, it.height) })
        assertEquals(size, wallpapers.getValue(FLAG_SYSTEM).let { listOf(it.width, it.height) })
        assertEquals(setOf(FLAG_SYSTEM), wallpapers.keys)
        assertEquals(1, AdHelpers.retryCount) // the interstitial was shown
        assertEquals(listOf("image_set_wallpaper" to "wide.png"), RecordingAnalytics.events.map { it.first to it.second?.getString("item_name") })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun lockCropsAJpgToCroppedJpgAsJpeg() {
        images.sizes["tall.jpg"] = 100 to 400
        val screen = open("tall.jpg")
        assertEquals(screen.getString(R.string.wallpaper_set_done), screen.set(1))

        val file = File(app.cacheDir, "cropped.jpg")
        assertEquals(listOf(0xff, 0xd8), file.readBytes().take(2).map { it.toInt() and 0xff })
        assertEquals(screen.expected(100, 400).take(2), wallpapers.getValue(FLAG_LOCK).let { listOf(it.width, it.height) })
        assertEquals(setOf(FLAG_LOCK), wallpapers.keys)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedFetchKeepsTheFabDisabled() {
        images.missing += "gone.png"
        val screen = open("gone.png")
        untilNotNull { images.requested.takeIf { "gone.png" in it } }
        repeat(25) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(screen.binding.fab.isEnabled)
        assertEquals(View.VISIBLE, screen.binding.progressBar.visibility)
        assertFalse(screen.isFinishing)
    }
}
