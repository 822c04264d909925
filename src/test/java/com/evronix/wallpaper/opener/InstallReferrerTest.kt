/*
 * Tests how the opener handles the install referrer. With a store service registered in
 * Robolectric's package manager and bound to a stub, the referrer's utm pairs become OneSignal
 * tags and an install_referrer analytics event. A stored preference flag then stops a second open
 * from asking again. Without the service, the referrer client logs that the service is unavailable
 * and the flag stays false.
 */
package com.evronix.wallpaper.opener

import com.evronix.wallpaper.RecordingAnalytics

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.util.Log
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.opener.OpenerActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.firestore.FirestoreData
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The opener reads the install referrer once per install; the store's service is played by Robolectric. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The flag lives in the opener's activity preferences, so it is read through getPreferences on
     * that activity.
     */
    private val OpenerActivity.referrerChecked
        get() = getPreferences(Context.MODE_PRIVATE).getBoolean("checkedInstallReferrer", false)

    /**
     * Loads a minimal config, runs the opener, and returns only after it has started its next
     * activity.
     */
    private fun open(): OpenerActivity {
        FirestoreData.loadJson("""{"apps/v2/items/cartoon": {"appKey": "cartoon", "tabs": ["LATEST"]}}""")
        val opener = Robolectric.buildActivity(OpenerActivity::class.java).setup().get()
        untilNotNull { shadowOf(app).nextStartedActivity }
        return opener
    }

    @Test
    fun referrerPairsGoToThePushTagsOnceAndTheFlagIsStored() {
        RecordingAnalytics.events.clear()
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Installs the store's package, registers its service and the bind action's intent filter,
        // so the referrer client finds a service to bind.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        var reads = 0
        // Binding to the store component returns this stub, and reads counts how often it is
        // asked.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            // Each call returns a referrer with utm_source a and utm_medium b.
            override fun c(request: Bundle) = Bundle().apply { reads++; putString("install_referrer", "utm_source=a&utm_medium=b") }
        })

        val opener = open()
        // The flag is polled because it is set only once the referrer has been read.
        untilNotNull { opener.referrerChecked.takeIf { it } }
        var tags: JSONObject? = null
        OneSignal.getTags { tags = it }
        assertEquals("a", tags!!.getString("utm_source"))
        assertEquals("b", tags!!.getString("utm_medium"))
        val event = RecordingAnalytics.events.single { it.first == "install_referrer" }.second!!
        assertEquals("a" to "b", event.getString("utm_source") to event.getString("utm_medium"))

        // A second open with the flag set must not call the service again, so reads stays 1.
        open()
        assertEquals(1, reads)
    }

    @Test
    fun anUnavailableServiceLeavesTheFlagUnset() {
        // Records the client's verbose logs, so the "unavailable" message can be found.
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE)
        val opener = open()
        untilNotNull { ShadowLog.getLogsForTag("InstallReferrerClient").find { "unavailable" in it.msg } }
        assertFalse(opener.referrerChecked)
    }
}
