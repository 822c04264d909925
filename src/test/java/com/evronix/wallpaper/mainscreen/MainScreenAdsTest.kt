/*
 * Tests the remove-ads button on the main screen with AdMob ads on, using the billing processor's
 * test purchases. A click without a purchase leaves the ads and the button in place. A click after
 * the subscription is bought sets the view model's finished flag, turns Settings.adEnabled off,
 * and hides the banner frame and the button. It also unlocks the Latest tab's rewarded images.
 * Purchases are cleared when the class is built and after each test, so none carries over.
 */
package com.evronix.wallpaper.mainscreen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.anjlab.android.iab.v3.BillingProcessor
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.pages.fragments.latest.LatestFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenAdsTest : AppTest() {
    /**
     * The leading comma lets these members follow appName inside the config document that appData
     * builds.
     */
    private val data = appData(""", "tabs": ["LATEST"],
        "ads": {"admob": {"status": 1, "appId": "ca-app-pub-123~456", "bannerId": "ca-app-pub-123/789"}}""")

    init {
        BillingProcessor.clearTestPurchases()
        // Ads start enabled, so the test can see the purchase switch them off.
        Settings.adEnabled = true
    }

    @After
    fun forgetPurchases() = BillingProcessor.clearTestPurchases()

    /**
     * Depth-first search of the view tree for the first RecyclerView, or null if there is none.
     */
    private fun View.findList(): RecyclerView? = this as? RecyclerView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findList() } }

    @Test
    fun removeAdsBuysTheSubscriptionAndOnlyAPaidOneTurnsAdsOff() {
        val main = startMain(data)
        val button = main.binding.textView
        val latest = main.supportFragmentManager.fragments.filterIsInstance<LatestFragment>().single()
        // Waits until the Latest tab's adapter holds at least one Image; the same Image objects
        // are checked again at the end.
        val images = untilNotNull {
            (latest.view?.findList()?.adapter as? RVAdapter<*>)?.getItems()?.filterIsInstance<Image>()?.takeIf { it.isNotEmpty() }
        }
        // At least one image starts locked as REWARDED, so the final check has something to
        // unlock.
        assertEquals(true, images.any { it.status == FStatusImage.REWARDED })
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        // Runs the main-looper work posted by the click before checking that nothing changed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, Settings.adEnabled)
        assertEquals(View.VISIBLE, button.visibility)
        assertNull(main.viewModel.finished.value)

        // Marks the subscription key the screen exposes as bought, so the next click finds a paid
        // subscription.
        BillingProcessor.setTestPurchase(main.subscribeKey)
        button.performClick()
        assertEquals(true, untilNotNull { main.viewModel.finished.value })
        assertEquals(false, Settings.adEnabled)
        assertEquals(View.GONE, main.binding.frameLayout.visibility)
        assertEquals(View.GONE, button.visibility)
        // The Latest tab, told through finished, unlocks its images.
        assertEquals(listOf(FStatusImage.default), images.map { it.status }.distinct())
    }
}
