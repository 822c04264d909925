/*
 * Robolectric tests drive OpenerActivity against a stubbed Firestore document and check what it
 * leaves behind: the app config CacheSource holds, the update popup and the store link it opens,
 * and the storage URL and cache key set after Firebase sign-in. Each test loads JSON into
 * FirestoreData, may seed AppDao off the main thread or change the shadowed network state, then
 * builds the activity. Results are polled with untilNotNull rather than read right after setup,
 * since the next screen or popup may not exist yet.
 */
package com.evronix.wallpaper.opener

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.dao.AppDao
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.opener.OpenerActivity
import com.evronix.wallpaper.views.pages.AWActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreData
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Runs [block] on another thread (Room refuses the main thread). */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

/** The opener's config load and what follows it: update popup, sign-in, main screen. */
@RunWith(RobolectricTestRunner::class)
class OpenerTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    // Wraps extra JSON fields in the one Firestore document the opener reads; for "tabs":
    // ["LATEST"] it gives {"apps/v2/items/cartoon": {"appKey": "cartoon", "tabs": ["LATEST"]}}.
    private fun config(fields: String) = """{"apps/v2/items/cartoon": {"appKey": "cartoon", $fields}}"""

    /** Starts the opener and returns the screen it starts. */
    private fun openApp(): Intent {
        Robolectric.buildActivity(OpenerActivity::class.java).setup()
        // nextStartedActivity stays null until the opener has moved on, so it is polled; reading
        // it also consumes the intent, so a later read gives null.
        return untilNotNull { shadowOf(app).nextStartedActivity }
    }

    private fun setOnline(online: Boolean) {
        val state = if (online) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detail = if (online) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // Sets a Wi-Fi NetworkInfo as the active network, connected or disconnected, so the
        // opener's connectivity check sees the chosen state.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    @Test
    fun offlineOrWithoutTheDocumentTheStoredRowIsUsed() {
        offMain { GlobalContext.get().koin.get<AppDao>().insertOrReplace(App(appKey = "cartoon", appName = "stored", tabs = listOf("LATEST"))) }
        // The document's appName differs from the stored row's, so "stored" afterwards shows the
        // row was used while offline.
        FirestoreData.loadJson(config(""""appName": "online", "tabs": ["LATEST"]"""))
        setOnline(false)
        openApp()
        assertEquals("stored", CacheSource.app?.appName)

        setOnline(true)
        // Online now, but with no document the stored row still wins.
        FirestoreData.clear()
        openApp()
        assertEquals("stored", CacheSource.app?.appName)
    }

    @Test
    fun withoutStoredRowAConfigWithoutTabsGivesAnEmptyApp() {
        FirestoreData.loadJson(config(""""appName": "untabbed""""))
        openApp()
        // With no stored row and no tabs, the config's appName "untabbed" does not survive:
        // CacheSource.app is the default App().
        assertEquals(App(), CacheSource.app)
    }

    @Test
    fun updatePopupOpensTheStorePageAndShowsAgainOnReturn() {
        // With updateToTargetApp set, the store page is that package's; without it, the store page
        // is the app's own package.
        for ((target, storeId) in listOf("com.example.next" to "com.example.next", null to app.packageName)) {
            FirestoreData.loadJson(config(""""tabs": ["LATEST"], "updateAvailable": true""" +
                (target?.let { """, "updateToTargetApp": "$it"""" } ?: "")))
            val opener = Robolectric.buildActivity(OpenerActivity::class.java).setup()
            val popup = untilNotNull { opener.get().updatePopup?.takeIf { it.isShowing } }
            assertEquals("Update Available!", popup.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text)
            assertEquals("Check out the latest version of ${app.getString(R.string.app_name)}",
                popup.findViewById<TextView>(android.R.id.message)?.text)

            popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("market://details?id=$storeId", shadowOf(app).nextStartedActivity.dataString)
            assertFalse(popup.isShowing)
            // Returning from the store shows the popup again instead of starting another screen or
            // finishing.
            opener.pause().resume()
            assertTrue(opener.get().updatePopup!!.isShowing)
            assertNull(shadowOf(app).nextStartedActivity)
            assertFalse(opener.get().isFinishing)
        }
    }

    @Test
    fun imageSecuritySignsInAndSetsTheStorageUrlAndCacheKeyFromTheToken() {
        FirestoreData.loadJson(config(""""tabs": ["LATEST"], "imageSecurityEnabled": true, "firebaseProjectId": "proj""""))
        val auth = FirebaseAuth.getInstance()
        // Signed out first, so the first pass signs in anonymously and the second finds a current
        // user whose token is refreshed.
        auth.signOut()
        var user = auth.currentUser
        for (step in listOf("anonymous sign-in", "token refresh of the current user")) {
            Settings.storageUrl = null
            CacheSource.cacheKey = null
            assertEquals(step, AWActivity::class.java.name, openApp().component?.className)
            // The second pass must keep the same user object rather than signing in again.
            if (user != null) assertSame(step, user, auth.currentUser)
            user = auth.currentUser!!
            assertEquals(step, user.getIdToken(false).result!!.token, CacheSource.cacheKey)
            // The bucket URL is built from firebaseProjectId: "proj" gives
            // .../v0/b/proj.appspot.com/o/.
            assertEquals(step, "https://firebasestorage.googleapis.com/v0/b/proj.appspot.com/o/", Settings.storageUrl)
        }
        // Cleared so later tests do not start with this URL.
        Settings.storageUrl = null
    }
}
