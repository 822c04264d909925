package com.evronix.wallpaper.content

import android.app.Activity
import android.view.View
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.ImageServer
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.datasource.firebase.ImageUC
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.ads.admob.AdmobHelper
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.views.content.ContentActivity
import com.google.firebase.firestore.FirestoreData
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opens the content screen as the lists do (ContentActivity.start from an activity, with the images
 * of the tag "toons" that ImageUC fetched from the Firestore replacement into Room), with image
 * files served from 127.0.0.1 (404 for the names in [missing]) and AdMob stand-ins set up.
 */
abstract class ContentTestBase : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Serves the image files locally and is stopped after each test.
     */
    private val server = ImageServer()
    val missing get() = server.missing

    @After
    fun stopServer() = server.stop()

    /** Opens on [name] of a, b (sea), c (locked, demo), d (sea, locked), newest first. */
    fun open(name: String, favoritesOn: Boolean = true, imageEdit: Boolean = false): ContentActivity {
        // Image URLs point at the local server.
        Settings.storageUrl = server.url
        Settings.adEnabled = true
        setLazy("IMAGE_EDIT_ENABLED", imageEdit)
        // AdMob rewarded and interstitial ids, so both ads can load.
        CacheSource.app = App(appKey = "cartoon", appName = "cartoon",
            ads = App.AdNetworks(admob = App.Admob(status = 1, interstitialId = "i", rewardedId = "r")))
        CacheSource.enabled = favoritesOn
        // Each open starts with no favourites and no watched images.
        CacheSource.favorites = ArrayList()
        CacheSource.watched = ArrayList()
        // A higher day is newer, so a (9) comes first and d (6) last.
        fun doc(name: String, status: Int, tags: String, day: Int) = """"images/v1/items/$name": {"appKey": "cartoon",
            "name": "$name", "status": $status, "tags": [$tags], "timeStamp": "2021-03-${10 + day}T10:00:00Z"}"""
        FirestoreData.loadJson("{" + listOf(doc("a.png", FStatusImage.default, "\"sea\", \"toons\"", 9), doc("b.png", FStatusImage.default, "\"sea\", \"toons\"", 8),
            doc("c.png", FStatusImage.REWARDED, "\"toons\", \"demo\"", 7), doc("d.png", FStatusImage.REWARDED, "\"sea\", \"toons\"", 6)).joinToString(",") + "}")
        var images: List<Image>? = null
        // Fetched through ImageUC, so the images go into Room as the app's lists do.
        GlobalContext.get().koin.get<ImageUC>().getItemsByTag("toons").subscribe { images = it }
        // Only a non-empty result counts.
        val list = until { images?.takeIf { it.isNotEmpty() } }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Started through ContentActivity.start, so the intent carries the list as the app builds
        // it.
        ContentActivity.start(caller, list, name)
        val intent = shadowOf(caller).nextStartedActivity
        val content = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // Waits until both AdMob ads have loaded, so tests can show them at once.
        AdHelpers.setup(content) {}
        until { AdmobHelper.rewarded?.isLoaded()?.takeIf { it } }
        until { AdmobHelper.interstitial?.isLoaded()?.takeIf { it } }
        return content
    }

    /** untilNotNull with room for a slow, shared machine. */
    fun <T> until(value: () -> T?): T = untilNotNull(30000, value)

    /**
     * Throws when the view is not in the layout.
     */
    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

}
