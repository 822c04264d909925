/*
 * Tests the sync rules of the Firestore-backed use cases against the stored tables. A fetch writes
 * a sync time per key into the AppTimeStamp table, and a later fetch only asks for documents newer
 * than it. A failing server or a missing network leaves the stored rows in place and writes no
 * sync time. Each test seeds the database and sets CacheSource.app first. Results are read through
 * first, and sync times are read straight from AppTimeStampDao.
 */
package com.evronix.wallpaper.lists

import android.net.ConnectivityManager
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.dao.AppTimeStampDao
import com.evronix.wallpaper.datasource.firebase.ImageUC
import com.evronix.wallpaper.datasource.firebase.RecommendedUC
import com.evronix.wallpaper.datasource.firebase.TagUseCase
import com.evronix.wallpaper.datasource.hashmaps.CachedTimeStampHM
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.google.firebase.firestore.FirestoreData
import com.evronix.wallpaper.untilNotNull
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The use cases' sync rules: what is fetched, what is stored, when the sync time moves. */
@RunWith(RobolectricTestRunner::class)
class SyncTest : ListTest() {

    /**
     * The names the stored rows are expected to hold after seeded(), in the order latest() returns
     * them.
     */
    private val seededLatest = (1..5).map { "cartoon_$it.jpg" }

    @Before
    fun appConfig() {
        // Seeds the stored rows and makes cartoon the app the use cases work for, before each
        // test.
        seeded()
        CacheSource.app = App(appKey = "cartoon", appName = "cartoon")
    }

    /** The first result, stepping the main looper meanwhile (the Firestore tasks report there). */
    private fun <T : Any> Observable<T>.first(): T = AtomicReference<T>().also { r -> subscribe { r.compareAndSet(null, it) } }.let { r -> untilNotNull { r.get() } }
    /**
     * Names of the images the image use case emits for the tag cartoon in its first result.
     */
    private fun latest() = get<ImageUC>().getItemsByTag("cartoon").first().map { it.name }
    /**
     * Empty when no sync time is stored for key, otherwise a one-element list, so both cases can
     * be asserted by equality.
     */
    private fun syncTimes(key: String) = db { listOfNotNull(get<AppTimeStampDao>().selectTimeStamp(key)?.timeStamp) }
    private fun recommended(key: String) =
        """"recommended/v1/items/$key": {"appKey": "$key", "name": "$key", "packageName": "com.example.$key", "status": 0, "timeStamp": "2021-03-01T10:00:00Z"}"""

    @Test
    fun aFetchSavesItsSyncTimeAndTheNextFetchAsksOnlyForNewerDocuments() {
        // One image and two tags, so that each of the three fetches below has a document to bring
        // in.
        FirestoreData.loadJson("{${image("a.png")}, ${tag("space", "cartoon")}, ${tag("ocean", "collection")}}")
        // One second before now, so every sync time written by the fetches below must be later
        // than this.
        val start = Date(System.currentTimeMillis() - 1000)
        assertTrue("a.png" in latest())
        get<TagUseCase>().getCategories().first()
        get<TagUseCase>().getCollections().first()
        // single() fails if a key has no stored row or more than one.
        for (key in listOf("tag_cartoon", "category", "collection"))
            assertTrue(key, syncTimes(key).single().after(start))

        // after a restart (a new CachedTimeStampHM reads the AppTimeStamp table) a document older than the sync time
        // is not asked for again; a newer one is
        FirestoreData.loadJson("{${image("a.png", status = FStatusImage.REWARDED)}, ${image("b.png", time = "2100-01-01T00:00:00Z")}}")
        // A fresh ImageUC and CachedTimeStampHM are built instead of taken from get(), so the sync
        // time is read back from the table rather than from an existing map.
        val next = ImageUC(get(), CachedTimeStampHM(get())).getItemsByTag("cartoon").first().associateBy { it.name }
        // a.png keeps the default status: its REWARDED update is older than the stored sync time
        // and is not fetched, while b.png, dated 2100, is newer and arrives.
        assertEquals(FStatusImage.default, next.getValue("a.png").status)
        assertTrue("b.png" in next)
    }

    @Test
    fun withoutTheServerTheStoredRowsAreShownAndTheSyncTimeStays() {
        FirestoreData.loadJson("{${recommended("ocean")}}")
        // ocean is fetched and stored while the server answers, so it can be listed later from
        // storage alone.
        get<RecommendedUC>().getRecommendedApps().first()   // stored while online
        // New server data that the failing and offline fetches below must not bring in.
        FirestoreData.loadJson("{${image("a.png")}, ${tag("space", "cartoon")}, ${recommended("space")}}")

        // the server fails: the stored rows, no sync time
        FirestoreData.setUnavailable(true)
        // Only the seeded rows come back, without a.png.
        assertEquals(seededLatest, latest())
        assertEquals(emptyList<Date>(), syncTimes("tag_cartoon"))

        // offline: nothing is fetched
        FirestoreData.setUnavailable(false)
        // With no active network, the use cases are expected not to contact the server.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(seededLatest, latest())
        // Only the stored categories are listed, not the space tag loaded on the server.
        assertEquals(listOf("animals", "cartoon"), get<TagUseCase>().getCategories().first().map { it.name })
        // Only ocean, stored earlier, is listed; space from the server is absent.
        assertEquals(listOf("com.example.ocean"), get<RecommendedUC>().getRecommendedApps().first().map { it.packageName })
        assertEquals(emptyList<Date>(), syncTimes("tag_cartoon") + syncTimes("category"))
    }
}
