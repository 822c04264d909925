/*
 * Tests the seeding run when the Room database is first created. The Tag and Image tables are
 * filled from tags.json and images.json, governed by Settings.tagTimestamp and
 * Settings.imageTimestamp. createDatabase gets the database from Koin and waits until the Image
 * row count equals the array length in images.json. The last test swaps in an asset manager built
 * from a temporary APK whose tags.json is truncated, and expects no tags to be inserted.
 */
package com.evronix.wallpaper.opener

import android.content.ContextWrapper
import android.content.res.AssetManager
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.database.AWDatabase
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first creation of the database seeds tags and images from the bundled assets. */
@RunWith(RobolectricTestRunner::class)
class DatabaseSeedTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Length of the asset's top-level JSON array, which is the row count a full seed should
     * insert.
     */
    private fun assetCount(name: String) = JSONArray(app.assets.open(name).bufferedReader().readText()).length()

    /** Opens the database (its first creation) and waits until the images are seeded. */
    private fun createDatabase(): AWDatabase {
        val db = GlobalContext.get().koin.get<AWDatabase>()
        // The count is polled until it matches, so the test waits for seeding to finish.
        untilNotNull { db.count("Image").takeIf { it == assetCount("images.json") } }
        return db
    }

    /**
     * COUNT(*) yields one row with one column; use closes the cursor.
     */
    private fun AWDatabase.count(table: String) = query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun firstCreationSeedsTagsAndImagesFromTheAssets() {
        // A nonzero tag timestamp lets tags be seeded; the zero case is tested next.
        Settings.tagTimestamp = 1
        Settings.imageTimestamp = 1
        val db = createDatabase()
        // The Tag count is polled as well, so tags inserted after the images are still waited for.
        untilNotNull { db.count("Tag").takeIf { it == assetCount("tags.json") } }
    }

    @Test
    fun aZeroTagTimestampSeedsNoTags() {
        Settings.tagTimestamp = 0
        Settings.imageTimestamp = 1
        // Images still seed, since createDatabase waits for them, while the Tag table stays empty.
        assertEquals(0, createDatabase().count("Tag"))
    }

    @Test
    fun badJsonInAnAssetInsertsNothingOfIt() {
        Settings.tagTimestamp = 1
        Settings.imageTimestamp = 1
        // the app's assets with a broken tags.json
        val apk = File.createTempFile("assets", ".apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("assets/tags.json"))
            // The JSON is cut off mid-string, so parsing it fails.
            zip.write("""[{"name": "broken"""".toByteArray())
            zip.putNextEntry(ZipEntry("assets/images.json"))
            // images.json is copied intact, so createDatabase can still finish waiting on the
            // image count.
            zip.write(app.assets.open("images.json").readBytes())
        }
        // ApkAssets and AssetManager.Builder are hidden platform classes; they are reached by
        // reflection to build an AssetManager over the temporary APK alone.
        val apkAssets = Class.forName("android.content.res.ApkAssets").getMethod("loadFromPath", String::class.java).invoke(null, apk.path)
        val builder = Class.forName("android.content.res.AssetManager\$Builder")
        val assets = builder.getMethod("build").invoke(builder.getMethod("addApkAssets", apkAssets.javaClass)
            .invoke(builder.getConstructor().newInstance(), apkAssets)) as AssetManager
        // Replaces the application's static context with a wrapper that returns itself as the
        // application context and serves the new assets, so seeding reads the broken tags.json.
        AWApp::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, object : ContextWrapper(app) {
            override fun getApplicationContext() = this
            override fun getAssets() = assets
        })

        // Not one row of the broken file is inserted.
        assertEquals(0, createDatabase().count("Tag"))
    }
}
