/*
 * Starts the app from its launcher through AdsTestBase.startMain, with a different "ads" config
 * member in each test, and checks what the ad helpers set up. It covers which network's banner the
 * main screen holds, the test ids used when a network has none, interstitial pacing, the adEnabled
 * switch and the consent form. startMain resets AdHelpers.initialized and retryCount, and the base
 * class rereads the lazy ad settings after each test, so every test starts its interstitial count
 * anew. Asynchronous work is awaited with untilNotNull, or drained with idle() on the main looper.
 */
package com.evronix.wallpaper.ads

import android.content.DialogInterface
import android.view.View
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.ads.admob.AdmobHelper
import com.evronix.wallpaper.helpers.ads.admob.BannerAdmob
import com.evronix.wallpaper.helpers.ads.mopub.BannerMopub
import com.evronix.wallpaper.helpers.ads.mopub.MopubHelper
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdView
import com.mopub.mobileads.MoPubView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest : AdsTestBase() {

    @Test
    fun setupTakesTheConfiguredNetworksLowestStatusFirstWithTheirIdsAndTheBannerShows() {
        // The two configs swap the statuses. With mopub at 1 the banner is mopub's MoPubView; with
        // admob at 1 it is admob's AdView. The network with the lower status is therefore set up
        // first.
        var banner = startMain(""""admob": {"status": 2, "bannerId": "admob-banner"}, "mopub": {"status": 1, "bannerId": "mopub-banner"}""")
            .binding.frameLayout
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("mopub-banner", (banner.getChildAt(0) as MoPubView).adUnitId)

        banner = startMain(""""admob": {"status": 1, "bannerId": "admob-banner"}, "mopub": {"status": 2, "bannerId": "mopub-banner"}""")
            .binding.frameLayout
        // The AdView child is added later than the MoPubView, so it is polled for instead of read
        // at once.
        assertEquals("admob-banner", (untilNotNull { banner.getChildAt(0) } as AdView).adUnitId)
    }

    @Test
    fun networksWithoutIdsAreSetUpWithTheTestIdsAndShowNoBanner() {
        // Without ids the banner frame stays visible but empty, while each helper still builds a
        // banner with the test id string from resources.
        val banner = startMain(""""admob": {"status": 1}, "mopub": {"status": 2}""").binding.frameLayout
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(0, banner.childCount)
        assertEquals(app.getString(R.string.mopub_banner_test), (MopubHelper.banner() as BannerMopub).mopubView.adUnitId)
        // BannerAdmob keeps its AdView in the private field adView, which is read here by
        // reflection.
        val admobView = BannerAdmob::class.java.getDeclaredField("adView").apply { isAccessible = true }.get(AdmobHelper.banner)
        assertEquals(app.getString(R.string.admob_banner_test), (admobView as AdView).adUnitId)
    }

    @Test
    fun noNetworkInTheConfigSetsUpNoneAndStillCallsBack() {
        // null leaves the "ads" member out of the config altogether.
        val banner = startMain(null).binding.frameLayout
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(0, banner.childCount)
        var rewards = 0
        AdHelpers.showRewarded { rewards++ }
        // The looper is drained first, so a callback that runs late would still be counted.
        idle()
        assertEquals(0, rewards)
        val list = images(5)
        var got: List<RVModel>? = null
        AdHelpers.loadNativeAds(list) { got = it }
        // No wait is needed: with no network, loadNativeAds calls back at once with the very list
        // it was given.
        assertSame(list, got)
    }

    @Test
    fun interstitialShowsAtTheConfiguredFirstCallThenEveryFrequencyCalls() {
        // With first 2 and frequency 3, the test expects calls 2, 5 and 8 of the eight calls to
        // show an ad: call 2, then every third call after it.
        startMain(""""interstitialFirst": 2, "interstitialFrequency": 3, "admob": {"status": 1, "interstitialId": "admob-interstitial"}""")
        val interstitial = AdmobHelper.interstitial!!
        val shown = (1..8).filter {
            AdHelpers.showInterstitial()
            val shownNow = !interstitial.isLoaded()   // a shown ad is gone until the next one has loaded
            // Draining the looper lets the next interstitial load, so every call starts with a
            // loaded ad.
            idle()
            shownNow
        }
        assertEquals(listOf(2, 5, 8), shown)
    }

    @Test
    fun adsOffShowNoAdsAndListsComeBackAsGiven() {
        startMain(""""admob": {"status": 1, "bannerId": "b", "nativeId": "n", "rewardedId": "r", "interstitialId": "i"}""")
        Settings.adEnabled = false   // as the remove-ads purchase leaves it (MainScreenAdsTest)

        var rewards = 0
        AdHelpers.showRewarded { rewards++ }
        AdHelpers.showInterstitial()
        // The interstitial is still loaded, which shows that nothing was displayed.
        assertEquals(true, AdmobHelper.interstitial!!.isLoaded())
        val list = images(5)
        var got: List<RVModel>? = null
        AdHelpers.loadNativeAds(list) { got = it }
        assertSame(list, got)
        AdHelpers.loadNativeAds(list, isCacheRuntime = true) { got = it }
        assertNotSame(list, got)
        assertEquals(list, got)
        // The looper is drained before the reward count is checked, so a delayed reward would be
        // caught.
        idle()
        assertEquals(0, rewards)
    }

    @Test
    fun unknownConsentShowsTheFormWithThePrivacyPolicyAndItsChoiceSetsNonPersonalizedAds() {
        // The status is set before startMain so that setup finds consent unknown and opens the
        // form.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.UNKNOWN)
        AdHelpers.consent.nonPersonalized = false
        startMain(null)
        val form = untilNotNull { ShadowAlertDialog.getLatestAlertDialog() }
        // The form's message is the privacyPolicyUrl that startMain writes into the app config.
        assertEquals("https://example.com/privacy", shadowOf(form).message.toString())
        // The negative button is the choice the test expects to store NON_PERSONALIZED consent.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).consentStatus)
        assertEquals(true, AdHelpers.consent.nonPersonalized)   // what every ad request reads for npa=1
    }
}
