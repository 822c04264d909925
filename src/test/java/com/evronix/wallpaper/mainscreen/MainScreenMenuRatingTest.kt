/*
 * Tests the toolbar menu's rate and share actions and the rating dialog shown at launch. Menu
 * actions must start intents whose store links carry a referrer with utm_source set to the app key
 * and utm_medium set to the action. rate finds the dialog among Robolectric's shown dialogs by its
 * SmileRating view, picks a score, presses OK and checks the single app_rated analytics event.
 * CacheSource.rateCount decides when the dialog appears: from 0 it appears on the third start,
 * from 2 on the next one.
 */
package com.evronix.wallpaper.mainscreen

import com.evronix.wallpaper.RecordingAnalytics

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.datasource.CacheSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.hsalf.smilerating.SmileRating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenMenuRatingTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val data = appData(""", "tabs": ["LATEST"]""")
    private val store = "market://details?id=com.evronix.cartoon.wallpapers"

    @Test
    fun menuRatesAndSharesTheAppWithSourceParameters() {
        // From 0, a single start does not reach the launch count that shows the rating dialog.
        CacheSource.rateCount = 0
        val menu = startMain(data).binding.toolbar.menu
        menu.performIdentifierAction(R.id.rate_app, 0)
        // The referrer value is URL-encoded inside the store URI, so '=' and '&' appear as %3D and
        // %26.
        assertEquals(Uri.parse("$store&referrer=utm_source%3Dcartoon%26utm_medium%3Drate_app"), shadowOf(app).nextStartedActivity.data)

        menu.performIdentifierAction(R.id.share_app, 0)
        // The share intent is wrapped, and the inner intent is read from EXTRA_INTENT of the
        // started one.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        assertEquals("Cartoon Wallpapers\n\nDownload Now!\n\nhttps://play.google.com/store/apps/details?id=" +
            "com.evronix.cartoon.wallpapers&referrer=utm_source%3Dcartoon%26utm_medium%3Dshare_app", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Null when no shown dialog contains the smile rating view; otherwise that dialog, as an
     * AlertDialog, paired with the view.
     */
    private fun ratingDialog() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { dialog ->
        dialog.findViewById<SmileRating>(R.id.smile_rating)?.let { dialog as AlertDialog to it }
    }

    /** Picks [rating] in the shown rating dialog and presses OK, which is enabled only then. */
    private fun rate(rating: Int) {
        val (dialog, smiles) = ratingDialog()!!
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertFalse(ok.isEnabled)
        // The selected index is zero-based, so a rating of 4 selects index 3.
        smiles.setSelectedSmile(rating - 1)
        assertTrue(ok.isEnabled)
        ok.performClick()
        // Lets the work posted by the OK handler finish before the analytics events are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one app_rated event, with the rating as a string; each rating test clears the
        // events first.
        assertEquals(listOf("app_rated" to "$rating"), RecordingAnalytics.events.filter { it.first == "app_rated" }
            .map { it.first to it.second?.getString("rate_value") })
    }

    @Test
    fun theThirdLaunchAsksForARatingAndAGoodOneOpensTheStore() {
        RecordingAnalytics.events.clear()
        CacheSource.rateCount = 0
        val intent = openerIntent(data)
        // One opener run gives the intent reused for each start, and the empty data is unused
        // because the intent is passed in.
        repeat(2) { startMain("", intent) }
        assertNull(ratingDialog())
        startMain("", intent)
        rate(4)
        // A rating of 4 opens the store page without a referrer.
        assertEquals(Uri.parse(store), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun aRatingOfThreeGetsAThankYou() {
        RecordingAnalytics.events.clear()
        // Two earlier launches are counted, so this start shows the dialog.
        CacheSource.rateCount = 2
        startMain(data)
        rate(3)
        assertEquals("Thank you for feedback!", ShadowToast.getTextOfLatestToast())
        // A rating of 3 starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
