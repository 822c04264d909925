package com.evronix.wallpaper.ads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.pages.AWActivity
import com.google.firebase.firestore.FirestoreData
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Settings reads the config once per process (lazy): make [names] read it again at next use, as in a fresh process. */
fun rereadSettings(vararg names: String) = names.forEach { name ->
    val lazy = Settings::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
    // The property's initializer, found as a static method of Settings named after it.
    val read = Settings::class.java.declaredMethods.first { it.name.startsWith("${name}_delegate\$lambda") }.apply { isAccessible = true }
    // Putting back the initializer and the uninitialized marker makes the next read run the
    // initializer again.
    lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, { read.invoke(null) })
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
}

/**
 * The settings read from the ads config. They are reread around each test so one test's values
 * never carry over.
 */
private val adSettings = arrayOf("INTERSTITIAL_FIRST", "INTERSTITIAL_FREQUENCY", "NATIVE_AD_FIRST", "NATIVE_AD_FREQUENCY", "PRIVACY_POLICIY_URL")

/**
 * Runs every task queued on the main looper, including posted ad callbacks.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun images(n: Int): List<RVModel> = (1..n).map { Image("cartoon", "i$it.png") }

/** Base of the ads tests: the app started from its launcher on a config with ads, through the stand-in networks. */
abstract class AdsTestBase : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun closeScreens() {
        // Newest screen first. runCatching keeps a screen that fails to close from stopping the
        // rest.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Tests may turn ads off, so the next one starts with them on.
        Settings.adEnabled = true
        rereadSettings(*adSettings)
    }

    /** The main screen as the app starts it on a config with [ads] (the members of "ads"), once ad setup called back. */
    fun startMain(ads: String?, docs: String = ""): AWActivity {
        Settings.adEnabled = true
        AdHelpers.initialized = false   // a fresh process: no interstitial shown yet
        // Every test starts counting from 1.
        AdHelpers.retryCount = 1
        // A null ads leaves the config with no "ads" object at all.
        FirestoreData.loadJson("""{"apps/v2/items/cartoon": {"appKey": "cartoon", "appName": "cartoon", "tabs": ["FAVORITE"],
            "privacyPolicyUrl": "https://example.com/privacy"${ads?.let { ", \"ads\": {$it}" } ?: ""}}$docs}""")
        // The launcher activity starts the main screen itself, so the test uses the intent it
        // started.
        start<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val intent = untilNotNull { shadowOf(app).nextStartedActivity }
        // Reread after the launcher has run, so the lazies come from this test's config.
        rereadSettings(*adSettings)
        val main = start<AWActivity>(intent)
        untilNotNull { main.viewModel.loading.value }   // AdHelpers.setup called back
        return main
    }

    /**
     * The class comes from the intent's component, so the cast is unchecked. Every controller is
     * kept for closeScreens.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().also { screens += it }.get()
}
