/*
 * Tests the Doubles tab of the main screen. OpenerActivity is started first, and AWActivity is
 * then built from the intent it starts, on the bundled seed plus extra [docs]. Images come from
 * ImageServer, so tests can set image sizes or make files missing. Set wallpapers are recorded by
 * flag in RecordingWallpapers, and test purchases go through BillingProcessor. Real view
 * animations are switched on at construction and switched off again, with the purchases and the
 * server, after each test, because these settings are global.
 */
package com.evronix.wallpaper.doubles

import com.evronix.wallpaper.ImageServer
import com.evronix.wallpaper.RecordingAnalytics
import com.evronix.wallpaper.RecordingWallpapers

import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.anjlab.android.iab.v3.BillingProcessor
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.databinding.ItemDoubleImageBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.admob.AdmobHelper
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.opener.OpenerActivity
import com.evronix.wallpaper.views.pages.AWActivity
import com.evronix.wallpaper.views.pages.AWVPA
import com.evronix.wallpaper.views.pages.fragments.doubles.DoublesFragment
import com.evronix.wallpaper.views.pages.fragments.doubles.DoublesRVA
import com.google.firebase.firestore.FirestoreData
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowView

/** The Doubles tab of the main screen started from the launcher, on the bundled seed (cartoon_6.jpg: status 2) and [docs]. */
@RunWith(RobolectricTestRunner::class)
class DoublesTest : AppTest() {
    /**
     * Serves the image files. Tests set per-file sizes in sizes and 404 names in missing.
     */
    private val images = ImageServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Clears the recorder when each test instance is built.
     */
    private val wallpapers = RecordingWallpapers.wallpapers.apply { clear() }

    // The pages' lock hint loops its view animations for ever: Robolectric's own view animation
    // runner would run their frames for ever on every idle, the real ones run as the views draw.
    init { ShadowView.setUseRealViewAnimations(true) }

    @After
    fun stopServer() {
        images.stop()
        BillingProcessor.clearTestPurchases()
        // Restores the default animation runner for later test classes.
        ShadowView.setUseRealViewAnimations(false)
    }

    /**
     * Each doc starts with a comma because it is appended after the app doc. The timestamp's day
     * is status + 1, so a higher status makes a newer image.
     */
    private fun doc(name: String, status: Int, tags: String = "\"cartoon\"") = """, "images/v1/items/$name": {"appKey": "cartoon",
        "name": "$name", "status": $status, "tags": [$tags], "timeStamp": "2021-03-0${status + 1}T10:00:00Z"}"""

    private fun startMain(vararg docs: String): AWActivity {
        Settings.storageUrl = images.url
        Settings.adEnabled = true
        Settings.imageTimestamp = 1595251487795 // 2020-07-20: the seed is older
        CacheSource.watched = ArrayList()
        // The app shows the LATEST and DOUBLE tabs, with doubles enabled and admob rewarded and
        // interstitial ids.
        FirestoreData.loadJson("""{"apps/v2/items/cartoon": {"appKey": "cartoon", "appName": "cartoon", "tabs": ["LATEST", "DOUBLE"],
            "doubleEnabled": true, "ads": {"admob": {"status": 1, "rewardedId": "r", "interstitialId": "i"}}}${docs.joinToString("")}}""")
        Robolectric.buildActivity(OpenerActivity::class.java).setup()
        // The opener starts the main screen. Its intent is captured here, and the main screen is
        // built from it.
        val intent = untilNotNull { shadowOf(app).nextStartedActivity }
        return Robolectric.buildActivity(AWActivity::class.java, intent).setup().get()
    }

    /**
     * The Doubles fragment is page 1 of the main pager, matching its place in the configured tabs.
     */
    private val AWActivity.doubles get() = ((binding.viewPager.adapter as AWVPA).getItem(1) as DoublesFragment).view!!
    private val AWActivity.pager get() = doubles.findViewById<ViewPager2>(R.id.viewpager)!!
    /**
     * Polls until the doubles pager's adapter holds Image items, skipping any other item types.
     */
    private val AWActivity.shown get() = untilNotNull { (pager.adapter as DoublesRVA).getItems().filterIsInstance<Image>().takeIf { it.isNotEmpty() } }

    /** Taps the fab of page [position] of the doubles pager. */
    private fun AWActivity.tap(position: Int) = untilNotNull {
        ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as RVHolder<*, *>?)?.binding as ItemDoubleImageBinding?
    }.fab.performClick()

    /** Taps page 0, answers OK and waits for the last toast. */
    private fun AWActivity.setFirst(): String {
        tap(0)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(getString(R.string.wallpaper_set_double), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // button1 is the dialog's positive (OK) button.
        dialog.findViewById<View>(android.R.id.button1)!!.performClick()
        val ends = listOf(getString(R.string.wallpaper_set_done), getString(R.string.wallpaper_set_error))
        return untilNotNull(10000) { ShadowToast.getTextOfLatestToast()?.takeIf { it in ends } }
    }

    @Test
    fun theAppTagsDoubleImagesFillAVerticalPagerOnceTheMainListHasItems() {
        // The test expects other.png, tagged "animals", and plain.png, of default status, to be
        // left out. It expects pair.png first, then the seed cartoon_6.jpg.
        val main = startMain(doc("pair.png", FStatusImage.DOUBLE_REWARDED), doc("plain.png", FStatusImage.default), doc("other.png", FStatusImage.DOUBLE, "\"animals\""))
        assertEquals(listOf("pair.png", "cartoon_6.jpg"), main.shown.map { it.name })
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, main.pager.orientation)
        assertEquals(View.VISIBLE, main.pager.visibility)
        assertEquals(View.GONE, main.doubles.findViewById<View>(R.id.loading)!!.visibility)
        assertEquals(View.GONE, main.doubles.findViewById<View>(R.id.empty)!!.visibility)
    }

    @Test
    fun noDoubleImagesShowTheEmptyView() {
        // Overwriting the seed cartoon_6.jpg with the default status leaves no doubles at all.
        val main = startMain(doc("cartoon_6.jpg", FStatusImage.default), doc("plain.png", FStatusImage.default))
        // The loading view is waited out first, since the empty view is decided only after
        // loading.
        untilNotNull { main.doubles.findViewById<View>(R.id.loading)!!.visibility.takeIf { it == View.GONE } }
        assertEquals(View.VISIBLE, main.doubles.findViewById<View>(R.id.empty)!!.visibility)
        assertEquals(View.GONE, main.pager.visibility)
    }

    @Test
    fun okSetsTheImageAsHomeAndItsLockImageAsLockWallpaper() {
        // The two files get different widths, so each recorded bitmap shows which file it came
        // from.
        images.sizes["cartoon_6.jpg"] = 30 to 50
        images.sizes["lock_cartoon_6.jpg"] = 40 to 60
        val main = startMain()
        // Waits until the pager holds items before tapping.
        main.shown
        assertEquals(main.getString(R.string.wallpaper_set_done), main.setFirst())
        assertEquals(30, wallpapers.getValue(FLAG_SYSTEM).width) // cartoon_6.jpg
        assertEquals(40, wallpapers.getValue(FLAG_LOCK).width) // lock_cartoon_6.jpg
    }

    @Test
    fun aFailedFetchShowsTheErrorToastAndSetsNothing() {
        // Only the lock image is missing, yet the test expects neither screen to be set.
        images.missing += "lock_cartoon_6.jpg"
        val main = startMain()
        main.shown
        assertEquals(main.getString(R.string.wallpaper_set_error), main.setFirst())
        assertEquals(emptyMap<Int, Any>(), wallpapers)
    }

    @Test
    fun aLockedDoubleIsUnlockedAndStoredAsWatchedByTheRewardedAd() {
        val main = startMain(doc("pair.png", FStatusImage.DOUBLE_REWARDED))
        val pair = main.shown.first()
        // The rewarded ad must be loaded before the tap, or the unlock flow cannot run.
        untilNotNull { AdmobHelper.rewarded?.isLoaded()?.takeIf { it } }
        main.tap(0)
        // The unlock changes the status of the shown object itself, from DOUBLE_REWARDED to
        // DOUBLE.
        untilNotNull { pair.status.takeIf { it == FStatusImage.DOUBLE } }
        val asks = main.getString(R.string.wallpaper_set_double)
        // The locked tap does not open the set-wallpaper question.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(android.R.id.message)?.text == asks })
        // The watched entry stores the unlocked DOUBLE status.
        assertEquals(listOf("pair.png" to FStatusImage.DOUBLE), CacheSource.watched!!.map { it.name to it.status })
        main.tap(0) // unlocked: now it asks
        assertEquals(asks, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun aPurchaseTurningAdsOffUnlocksEveryDoubleAndReturnsToTheFirstPage() {
        // Two locked pairs plus the seed give the three pages checked below.
        val main = startMain(doc("pair.png", FStatusImage.DOUBLE_REWARDED), doc("pair2.png", FStatusImage.DOUBLE_REWARDED))
        val shown = main.shown
        // Moving to page 2 makes the return to page 0 observable.
        main.pager.setCurrentItem(2, false)
        BillingProcessor.setTestPurchase(main.subscribeKey)
        // The test purchase is registered before the tap, so the purchase flow finds it owned.
        main.binding.textView.performClick()
        untilNotNull { Settings.adEnabled?.takeIf { !it } }
        // Drains the looper so the pages apply the change in ad state.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(List(3) { FStatusImage.DOUBLE }, shown.map { it.status })
        assertEquals(0, main.pager.currentItem)
    }
}
