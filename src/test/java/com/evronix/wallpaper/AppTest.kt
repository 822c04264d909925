package com.evronix.wallpaper

import android.os.Looper
import com.evronix.wallpaper.datasource.CacheSource
import com.google.firebase.firestore.FirestoreData
import org.junit.After
import org.junit.Before
import com.evronix.wallpaper.helpers.settings.Settings
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: each test starts the app afresh (AWApp starts Koin, which outlives the
 * test otherwise), with an empty Firestore replacement and no cached config.
 */
abstract class AppTest {
    init {
        FirestoreData.clear()
        CacheSource.app = null
        CacheSource.cacheKey = null
    }

    /** Settings and CacheSource keep what they read from storage: read this test's storage afresh. */
    @Before
    fun forgetStoredValues() {
        Settings.imageTimestamp = null
        Settings.tagTimestamp = null
        Settings.adEnabled = null
        CacheSource.favorites = null
        CacheSource.watched = null
        CacheSource.rateCount = null
        CacheSource.resetDb = null
    }

    private val lazies = HashMap<Any, Any?>()

    private fun valueField(lazy: Any) = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }

    /** Sets a lazily read setting (read once per process from the config) for this test only. */
    fun setLazy(name: String, value: Any) {
        val lazy = Settings::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
        if (lazy !in lazies) lazies[lazy] = valueField(lazy).get(lazy)
        valueField(lazy).set(lazy, value)
    }

    @After
    fun stopApp() {
        lazies.forEach { (lazy, value) -> valueField(lazy).set(lazy, value) }   // as other tests of this JVM find them
        stopKoin()
    }
}

/** Steps the main looper, letting background work run, until [value] gives something. */
fun <T> untilNotNull(timeoutMs: Long = 5000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
