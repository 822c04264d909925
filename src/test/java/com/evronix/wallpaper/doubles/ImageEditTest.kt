/*
 * Drives the image edit screen under Robolectric against a local ImageServer. open configures
 * storage and ads, waits for the interstitial to load, lets ImageEditActivity.start launch from a
 * plain caller activity, and then builds the edit screen from the intent that was recorded. Tests
 * wait for the fab, pick an option from the set dialog and check the written crop file, the
 * recorded wallpapers, the analytics events and whether the screen finishes. expected and cropped
 * turn the view's ratio and a crop's first pixel into comparable [width, height, x, y] lists.
 * touch and pinch send one- and two-finger MotionEvents to drag and zoom the crop view.
 */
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
import android.view.MotionEvent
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The image edit screen, opened with the intent the content screen builds (ImageEditActivity.start). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ImageEditTest : AppTest() {
    /**
     * Each test sets sizes or missing names before calling open, and the server's url becomes
     * Settings.storageUrl.
     */
    private val images = ImageServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Map from wallpaper flag (FLAG_SYSTEM or FLAG_LOCK) to the bitmap that was set. It is shared
     * by every test, so it is cleared in init.
     */
    private val wallpapers = RecordingWallpapers.wallpapers

    /**
     * JUnit makes a new instance for each test, so this clearing runs before every test.
     */
    init { RecordingAnalytics.events.clear(); wallpapers.clear() }

    @After
    fun stopServer() = images.stop()

    /**
     * Settings and CacheSource.app must be in place before the caller starts, because the ad setup
     * and the edit screen read them.
     */
    private fun open(name: String): ImageEditActivity {
        Settings.storageUrl = images.url
        Settings.adEnabled = true
        CacheSource.app = App(appKey = "cartoon", appName = "cartoon",
            ads = App.AdNetworks(admob = App.Admob(status = 1, interstitialId = "i", rewardedId = "r")))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdHelpers.setup(caller) {}
        // takeIf turns false into null, so untilNotNull keeps polling until the interstitial
        // reports that it has loaded.
        untilNotNull { AdmobHelper.interstitial?.isLoaded()?.takeIf { it } }
        ImageEditActivity.start(caller, Image("cartoon", name))
        // The edit screen is built from the exact intent that start launched for a result, so it
        // receives start's own extras.
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup().get()
    }

    /** Waits for the image, picks [choice] of the options and waits for the last toast. */
    private fun ImageEditActivity.set(choice: Int): String {
        // The fab is enabled only once the image has loaded (see aFailedFetchKeepsTheFabDisabled),
        // and by then the progress bar is gone.
        untilNotNull { binding.fab.isEnabled.takeIf { it } }
        assertEquals(View.GONE, binding.progressBar.visibility)
        // This gives the counter a known value, so the home test can see it drop to 1 after the
        // interstitial is shown.
        AdHelpers.retryCount = 5
        binding.fab.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // There are three options: choice 0 sets FLAG_SYSTEM and choice 1 sets FLAG_LOCK, as the
        // home and lock tests check.
        assertEquals(3, dialog.listView.adapter.count)
        shadowOf(dialog.listView).performItemClick(choice)
        val ends = listOf(getString(R.string.wallpaper_set_done), getString(R.string.wallpaper_set_error))
        // Other toasts are skipped. The wait ends only on the done or the error text, with a
        // longer limit because the crop and the set take time.
        return untilNotNull(10000) { ShadowToast.getTextOfLatestToast()?.takeIf { it in ends } }
    }

    /** The viewport's part of a [w]x[h] image in a view of the screen's ratio: its size and start. */
    private fun ImageEditActivity.expected(w: Int, h: Int): List<Int> {
        // This computes the part of the image that has the view's ratio and is centred in it. With
        // a ratio of 0.5625, a 400x100 image gives width round(56.25) = 56, height 100 and start
        // ((400-56)/2 = 172, 0). A 100x400 image gives height round(177.8) = 178 and start (0,
        // 111).
        val ratio = binding.cropView.width.toFloat() / binding.cropView.height
        return if (w.toFloat() / h > ratio) (h * ratio).roundToInt().let { listOf(it, h, (w - it) / 2, 0) }
        else (w / ratio).roundToInt().let { listOf(w, it, 0, (h - it) / 2) }
    }

    /** The size of [bitmap] and the pixel its first pixel came from (rgb = position scaled to 0..255). */
    private fun cropped(bitmap: Bitmap, w: Int, h: Int) = bitmap.getPixel(0, 0).let {
        // The test images encode position in colour, and this inverts that encoding. For example,
        // red 110 in a 400-wide image gives 110*399/255 = 172.1, which rounds to 172.
        listOf(bitmap.width, bitmap.height, (Color.red(it) * (w - 1) / 255f).roundToInt(), (Color.green(it) * (h - 1) / 255f).roundToInt())
    }

    /** Sizes equal, start positions within [tolerance] pixels. */
    private fun assertNear(expected: List<Int>, actual: List<Int>, tolerance: Int) {
        // The crop size must match exactly. Only the start position is allowed slack.
        assertEquals(expected.take(2), actual.take(2))
        // The colour encoding has only 256 steps, so on a 400-pixel axis one step covers about
        // 1.56 pixels. The recovered start can therefore be off by a pixel or so.
        assertTrue("$expected vs $actual", (2..3).all { Math.abs(expected[it] - actual[it]) <= tolerance })
    }

    /** Sends [action] to the view with a finger at each of [points] (pointer ids 0, 1, ...). */
    private fun View.touch(action: Int, vararg points: Pair<Float, Float>) {
        // Each pointer id equals its index, so the pointer index used in the POINTER_DOWN and
        // POINTER_UP actions is also its id.
        val ids = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second; pressure = 1f } }
        // Both times are 0, the meta and button state, device, edge flags, source and flags are 0,
        // and both precisions are 1.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points.size, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** Two fingers 40 px apart about ([x], [y]) end 40 * [factor] apart. */
    private fun View.pinch(x: Float, y: Float, factor: Float) {
        touch(MotionEvent.ACTION_DOWN, x - 20 to y)
        // The action carries pointer index 1, so the second finger goes down and the event lists
        // both fingers.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20 to y, x + 20 to y)
        // The fingers move apart symmetrically about (x, y), so their span goes from 40 to
        // 40*factor while the focus stays put.
        touch(MotionEvent.ACTION_MOVE, x - 20 * factor to y, x + 20 * factor to y)
        // The second finger lifts before the first one, so the view receives a complete two-finger
        // gesture.
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20 * factor to y, x + 20 * factor to y)
        touch(MotionEvent.ACTION_UP, x - 20 * factor to y)
    }

    @Test
    // Real pixels: the crop is the part of the image that the viewport shows after a drag and a zoom.
    fun theImageFillsTheScreenShapedViewportMovesAndZoomsAndTheCropIsWhatTheViewportShows() {
        // One image is wider and one is taller than the view, so each branch of the cover fit gets
        // tested.
        for ((name, w, h) in listOf(Triple("wide.png", 400, 100), Triple("tall.png", 100, 400))) {
            images.sizes[name] = w to h
            val screen = open(name)
            untilNotNull { screen.binding.fab.isEnabled.takeIf { it } }
            val view = screen.binding.cropView
            val (vw, vh) = view.width.toFloat() to view.height.toFloat()
            val metrics = screen.resources.displayMetrics
            assertEquals(metrics.widthPixels.toFloat() / metrics.heightPixels, vw / vh, 0.001f)
            // The image's bounds are mapped through the view's matrix, which gives where the image
            // lies on screen.
            fun shown() = RectF(0f, 0f, w.toFloat(), h.toFloat()).also { view.imageMatrix.mapRect(it) }
            assertEquals(vw / 2, shown().centerX(), 0.5f)
            assertEquals(vh / 2, shown().centerY(), 0.5f)
            // Right after loading, the image is scaled to cover the view. One side equals the view
            // and the other is larger, so the smaller of the two excesses is 0.
            assertEquals(0f, minOf(shown().width() - vw, shown().height() - vh), 0.5f)

            // One finger moves by (+100, +80), two zoom twice about (150, 200); the image stays over the view.
            view.touch(MotionEvent.ACTION_DOWN, 100f to 300f)
            view.touch(MotionEvent.ACTION_MOVE, 200f to 380f)
            view.touch(MotionEvent.ACTION_UP, 200f to 380f)
            view.pinch(150f, 200f, 2f)
            // The image may move only as far as keeps the view covered, so its start must lie in
            // [viewSize - size, 0].
            fun clamp(start: Float, size: Float, viewSize: Float) = start.coerceIn(viewSize - size, 0f)
            val cover = maxOf(vw / w, vh / h)
            // This traces the image's left edge through the drag and the zoom. It starts centred,
            // the drag adds 100 and a clamp applies, then the zoom doubles the distance from x =
            // 150 and a clamp with the doubled width applies again. In a 360-wide view, the
            // 400x100 image has cover 6.4: -1100 + 100 = -1000, then 150 - 1150*2 = -2150, which
            // is inside [-4760, 0].
            val left = clamp(150 - (150 - clamp((vw - w * cover) / 2 + 100, w * cover, vw)) * 2, w * cover * 2, vw)
            val top = clamp(200 - (200 - clamp((vh - h * cover) / 2 + 80, h * cover, vh)) * 2, h * cover * 2, vh)
            val scale = cover * 2
            // The crop in image pixels is the view's size divided by the scale, starting at the
            // negated offset divided by the scale. In the example above, -(-2150)/12.8 gives 168.
            val expected = listOf(vw / scale, vh / scale, -left / scale, -top / scale).map { it.roundToInt() }

            val file = File(app.cacheDir, "test-$name")
            // The crop view's crop is written as a PNG to the file, and get() blocks until the
            // write has finished.
            view.cropActions().crop().format(Bitmap.CompressFormat.PNG).into(file).get()
            val bytes = file.readBytes()
            assertNear(expected, cropped(BitmapFactory.decodeByteArray(bytes, 0, bytes.size), w, h), 2)

            // Zooming out stops at the size that covers the view, over all of it.
            view.pinch(150f, 200f, 0.25f)
            // Zooming out by 0.25 would take the image below cover size. The scale stops at cover,
            // so one side again equals the view.
            assertEquals(0f, minOf(shown().width() - vw, shown().height() - vh), 0.5f)
            assertTrue(shown().contains(RectF(0f, 0f, vw, vh)))
        }
    }

    @Test
    fun homeCropsTheViewportOfAPngToCroppedPngSetsItAndFinishes() {
        images.sizes["wide.png"] = 400 to 100
        val screen = open("wide.png")   // the fab waits for the image: aFailedFetchKeepsTheFabDisabled
        assertEquals(screen.getString(R.string.wallpaper_set_done), screen.set(0))

        val file = File(app.cacheDir, "cropped.png")
        val size = screen.expected(400, 100).take(2)
        // These are the first two bytes of the PNG signature.
        assertEquals(listOf(0x89, 'P'.code), file.readBytes().take(2).map { it.toInt() and 0xff })
        assertEquals(size, BitmapFactory.decodeFile(file.path).let { listOf(it.width, it.height) })
        // The bitmap set as the home wallpaper has the same size as the crop file.
        assertEquals(size, wallpapers.getValue(FLAG_SYSTEM).let { listOf(it.width, it.height) })
        assertEquals(setOf(FLAG_SYSTEM), wallpapers.keys)
        assertEquals(1, AdHelpers.retryCount) // the interstitial was shown
        // Exactly one analytics event is recorded, and its item_name is the image's name.
        assertEquals(listOf("image_set_wallpaper" to "wide.png"), RecordingAnalytics.events.map { it.first to it.second?.getString("item_name") })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun lockCropsAJpgToCroppedJpgAsJpeg() {
        images.sizes["tall.jpg"] = 100 to 400
        val screen = open("tall.jpg")
        assertEquals(screen.getString(R.string.wallpaper_set_done), screen.set(1))

        val file = File(app.cacheDir, "cropped.jpg")
        // These bytes are the JPEG start-of-image marker, so the .jpg source was cropped and
        // written as JPEG.
        assertEquals(listOf(0xff, 0xd8), file.readBytes().take(2).map { it.toInt() and 0xff })
        assertEquals(screen.expected(100, 400).take(2), wallpapers.getValue(FLAG_LOCK).let { listOf(it.width, it.height) })
        assertEquals(setOf(FLAG_LOCK), wallpapers.keys)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCropThatCannotBeWrittenShowsTheErrorToastAndStays() {
        images.sizes["wide.png"] = 400 to 100
        val screen = open("wide.png")
        File(app.cacheDir, "cropped.png").mkdirs()   // a folder stands where the crop is written
        assertEquals(screen.getString(R.string.wallpaper_set_error), screen.set(0))
        // No wallpaper is recorded when the crop file cannot be written.
        assertEquals(emptyMap<Int, Bitmap>(), wallpapers)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aFailedFetchKeepsTheFabDisabled() {
        // The server has no image under this name, so fetching it fails.
        images.missing += "gone.png"
        val screen = open("gone.png")
        // The test first waits until the request has actually been made, so the failure has
        // already happened.
        untilNotNull { images.requested.takeIf { "gone.png" in it } }
        // The main looper is then run 25 times, 20 ms apart, so any late callback gets its chance
        // before the checks below.
        repeat(25) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(screen.binding.fab.isEnabled)
        assertEquals(View.VISIBLE, screen.binding.progressBar.visibility)
        assertFalse(screen.isFinishing)
    }
}
