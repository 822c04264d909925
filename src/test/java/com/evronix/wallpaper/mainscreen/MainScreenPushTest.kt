/*
 * Tests that opening a OneSignal push whose additional data names an image starts the content
 * screen on that image, once the main screen's item list holds it. openPush sends the open through
 * the notification-opened handler registered with OneSignal. openedImage waits for the next
 * started activity and returns its class name and current_item extra.
 */
package com.evronix.wallpaper.mainscreen

import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.helpers.helper.RxPush
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.content.ContentActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenPushTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val data = appData(""", "tabs": ["LATEST"]""")

    init {
        // RxPush outlives the app between tests: drop the listener and pushes an earlier test left.
        (RxPush::class.java.getDeclaredField("subscription").apply { isAccessible = true }.get(null) as Disposable?)?.dispose()
        (RxPush::class.java.getDeclaredField("cacheList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    /** The user opens a push whose additional data names [imageName]. */
    private fun openPush(imageName: String) = OneSignal.getNotificationOpenedHandler().notificationOpened(
        OSNotificationOpenResult().apply { notification = OSNotification().apply {
            payload = OSNotificationPayload().apply { additionalData = JSONObject().put("imageName", imageName) } } })

    /**
     * Returns a pair, so the class and the image name are compared in one assertion.
     */
    private fun openedImage() = untilNotNull { shadowOf(app).nextStartedActivity }
        .let { it.component?.className to it.getStringExtra("current_item") }

    @Test
    fun aPushNamingAListedImageOpensTheContentScreenOnIt() {
        val main = startMain(data)
        // Waits for a non-empty item list first, because the push can only be matched against
        // loaded items.
        untilNotNull { main.viewModel.items.value?.takeIf { it.isNotEmpty() } }
        openPush("unknown.jpg")
        // A name that is not in the list starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        openPush("cartoon_2.jpg")
        assertEquals(ContentActivity::class.java.name to "cartoon_2.jpg", openedImage())
    }

    @Test
    fun aPushBeforeTheListIsKeptUntilTheListIsThere() {
        // The push arrives after the opener but before the main screen starts, so it has to be
        // kept until the list is there.
        val intent = openerIntent(data)
        openPush("cartoon_4.jpg")
        startMain("", intent)
        assertEquals(ContentActivity::class.java.name to "cartoon_4.jpg", openedImage())
    }
}
