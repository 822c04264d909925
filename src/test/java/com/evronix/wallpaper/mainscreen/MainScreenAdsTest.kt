package com.evronix.wallpaper.mainscreen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.anjlab.android.iab.v3.BillingProcessor
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.pages.fragments.latest.LatestFragment
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Plays the consent service's answer ([status]) and records the publisher ids asked about. */
@Implements(ConsentInformation::class)
class ShadowConsentInformation {
    @Implementation
    fun requestConsentInfoUpdate(publisherIds: Array<String?>, listener: ConsentInfoUpdateListener) {
        requested += publisherIds
        listener.onConsentInfoUpdated(status)
    }

    companion object {
        var status = ConsentStatus.UNKNOWN
        val requested = mutableListOf<String?>()
        var formsShown = 0
    }
}

/** Counts the consent forms the app shows. */
@Implements(ConsentForm::class)
class ShadowConsentForm {
    @Implementation
    fun show() { ShadowConsentInformation.formsShown++ }
}

@RunWith(RobolectricTestRunner::class)
class MainScreenAdsTest : AppTest() {
    private val data = appData(""", "tabs": ["LATEST"],
        "ads": {"admob": {"status": 1, "appId": "ca-app-pub-123~456", "bannerId": "ca-app-pub-123/789"}}""")

    init {
        BillingProcessor.clearTestPurchases()
        Settings.adEnabled = true
    }

    @After
    fun forgetPurchases() = BillingProcessor.clearTestPurchases()

    private fun View.findList(): RecyclerView? = this as? RecyclerView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findList() } }

    @Test
    fun removeAdsBuysTheSubscriptionAndOnlyAPaidOneTurnsAdsOff() {
        val main = startMain(data)
        val button = main.binding.textView
        val latest = main.supportFragmentManager.fragments.filterIsInstance<LatestFragment>().single()
        val images = untilNotNull {
            (latest.view?.findList()?.adapter as? RVAdapter<*>)?.getItems()?.filterIsInstance<Image>()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(true, images.any { it.status == 1 })
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, Settings.adEnabled)
        assertEquals(View.VISIBLE, button.visibility)
        assertNull(main.viewModel.finished.value)

        BillingProcessor.setTestPurchase(main.subscribeKey)
        button.performClick()
        assertEquals(true, untilNotNull { main.viewModel.finished.value })
        assertEquals(false, Settings.adEnabled)
        assertEquals(View.GONE, main.binding.frameLayout.visibility)
        assertEquals(View.GONE, button.visibility)
        // The Latest tab, told through finished, unlocks its images.
        assertEquals(listOf(0), images.map { it.status }.distinct())
    }

    @Test
    fun theBannerShowsInItsContainerOnceTheNetworksAreReady() {
        val banner = startMain(data).binding.frameLayout
        untilNotNull { banner.getChildAt(0) as? AdView }
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    @Config(shadows = [ShadowConsentInformation::class, ShadowConsentForm::class])
    fun consentIsAskedForTheConfigsPublisherAndOnlyAnUnknownStatusShowsTheForm() {
        ShadowConsentInformation.requested.clear()
        ShadowConsentInformation.formsShown = 0
        ShadowConsentInformation.status = ConsentStatus.UNKNOWN
        val intent = openerIntent(data)
        startMain("", intent)
        untilNotNull { ShadowConsentInformation.formsShown.takeIf { it > 0 } }
        assertEquals(listOf("pub-123"), ShadowConsentInformation.requested)

        ShadowConsentInformation.status = ConsentStatus.PERSONALIZED
        startMain("", intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pub-123", "pub-123"), ShadowConsentInformation.requested)
        assertEquals(1, ShadowConsentInformation.formsShown)
    }
}
