/*
 * Checks the state left behind before each test. Hawk storage is built and Firestore persistence
 * is off. OneSignal holds tags with the app key and the Firestore version. An opened push's
 * additional data reaches an RxPush listener, and the analytics manager has its analytics object.
 */
package com.evronix.wallpaper.opener

import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.helper.RxPush
import com.google.firebase.firestore.FirebaseFirestore
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** AWApp.onCreate, as Robolectric runs it before each test. */
@RunWith(RobolectricTestRunner::class)
class AppCreateTest : AppTest() {

    @Test
    fun appCreateSetsUpStorageFirestorePushAndAnalytics() {
        assertTrue(Hawk.isBuilt())
        assertFalse(FirebaseFirestore.getInstance().firestoreSettings.isPersistenceEnabled)

        var tags: JSONObject? = null
        // The assertions below assume the callback runs before getTags returns; otherwise tags
        // stays null.
        OneSignal.getTags { tags = it }
        assertEquals("cartoon_2", tags!!.getString("app_key"))
        assertEquals("v2", tags!!.getString("firestore_app_version"))

        // an opened push hands its additional data to RxPush
        var pushed: JSONObject? = null
        // Registers a listener that keeps the last pushed data.
        RxPush.listen { pushed = it }
        val data = JSONObject().put("imageName", "a.jpg")
        OneSignal.getNotificationOpenedHandler().notificationOpened(OSNotificationOpenResult().apply {
            notification = OSNotification().apply { payload = OSNotificationPayload().apply { additionalData = data } }
        })
        assertEquals("a.jpg", pushed?.getString("imageName"))
        // The private subscription field is read by reflection so it can be disposed.
        ReflectionHelpers.getField<Disposable>(RxPush, "subscription").dispose() // later pushes wait for a listener again

        assertNotNull(AnalyticsHelper.analyticsManager.analytics)
    }
}
