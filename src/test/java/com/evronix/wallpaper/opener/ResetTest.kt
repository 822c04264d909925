/*
 * Two tests cover the reset path end to end: MyNotificationExtender's onNotificationProcessing,
 * reached by reflection, sets CacheSource.resetDb only for a reset push, and the next
 * OpenerActivity run acts on that flag. The second test seeds every table, the tag sync time and
 * both Settings timestamps, then, once the opener has started its next screen, checks the database
 * by raw SQL and through the DAOs. The config is loaded after the clear, so the new appName
 * reaches both Room and CacheSource.
 */
package com.evronix.wallpaper.opener

import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.AWDatabase
import com.evronix.wallpaper.datasource.database.dao.AppDao
import com.evronix.wallpaper.datasource.database.dao.ImageDao
import com.evronix.wallpaper.datasource.database.dao.RecommendedDao
import com.evronix.wallpaper.datasource.database.dao.TagDao
import com.evronix.wallpaper.datasource.hashmaps.CachedTimeStampHM
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.datasource.model.Recommended
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.helpers.helper.MyNotificationExtender
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.opener.OpenerActivity
import com.google.firebase.firestore.FirestoreData
import com.onesignal.OSNotificationPayload
import com.onesignal.OSNotificationReceivedResult
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A `reset` push flags the reset; the next opener clears the database, the in-memory sync times and both timestamps. */
@RunWith(RobolectricTestRunner::class)
class ResetTest : AppTest() {

    /** What MyNotificationExtender answers for a push with this additional data (true: hidden). */
    private fun process(data: String?): Boolean = ReflectionHelpers.callInstanceMethod(MyNotificationExtender(),
        "onNotificationProcessing", ClassParameter.from(OSNotificationReceivedResult::class.java,
            OSNotificationReceivedResult().apply { payload = OSNotificationPayload().apply { additionalData = data?.let(::JSONObject) } }))

    @Test
    fun resetPushSetsTheFlagAndHidesSilentHidesOthersShow() {
        // Starting from false lets the asserts show that only the reset push sets it.
        CacheSource.resetDb = false
        assertFalse(process("""{"imageName": "a.jpg"}"""))
        assertFalse(process(null))
        // A silent push is hidden too but leaves the flag alone.
        assertTrue(process("""{"silent": true}"""))
        assertEquals(false, CacheSource.resetDb)
        assertTrue(process("""{"reset": true}"""))
        assertEquals(true, CacheSource.resetDb)
    }

    @Test
    fun nextOpenerAfterAResetClearsTablesAndTimestampsThenLoadsTheConfig() {
        Settings.tagTimestamp = 0   // no seeding when the database is created
        Settings.imageTimestamp = 0
        val koin = GlobalContext.get().koin
        offMain {
            koin.get<AppDao>().insertOrReplace(App(appKey = "cartoon", appName = "old", tabs = listOf("LATEST")))
            koin.get<TagDao>().insertOrReplace(Tag(name = "t"))
            koin.get<ImageDao>().insertOrReplace(Image(name = "i.jpg"))
            koin.get<RecommendedDao>().insertOrReplace(Recommended(packageName = "p"))
            koin.get<CachedTimeStampHM>().saveTimeStamp("tags", Date()) // the table and the in-memory sync time
        }
        // Non-zero timestamps and the flag are set after seeding, so only the opener's reset can
        // bring them back to 0 and false.
        Settings.tagTimestamp = 5
        Settings.imageTimestamp = 5
        CacheSource.resetDb = true
        FirestoreData.loadJson("""{"apps/v2/items/cartoon": {"appKey": "cartoon", "appName": "new", "tabs": ["LATEST"]}}""")

        Robolectric.buildActivity(OpenerActivity::class.java).setup()
        // Waiting for the next screen means the reset and the config load have finished.
        untilNotNull { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val db = koin.get<AWDatabase>()
        // the DAOs' deleteAll: tags and timestamps are deleted, images and recommended apps marked deleted (-1)
        for (rows in listOf("Tag", "AppTimeStamp", "Image WHERE status != -1", "Recommended WHERE status != -1"))
            // Each entry is a table plus an optional WHERE spliced after FROM, e.g. SELECT
            // COUNT(*) FROM Image WHERE status != -1, and each must count 0.
            assertEquals(rows, 0, db.query("SELECT COUNT(*) FROM $rows", null).use { it.moveToFirst(); it.getInt(0) })
        // The new document is written after the clear, so selectCurrentApp returns it, not the
        // seeded "old" row.
        assertEquals("new", offMain { koin.get<AppDao>().selectCurrentApp() }.appName)
        assertEquals("new", CacheSource.app?.appName)
        // The in-memory sync time is gone as well as its row.
        assertEquals(null, offMain { koin.get<CachedTimeStampHM>().getTimeStamp("tags") })
        assertEquals(0L, Settings.tagTimestamp)
        assertEquals(0L, Settings.imageTimestamp)
        // The flag is cleared once the reset has run.
        assertEquals(false, CacheSource.resetDb)
    }
}
