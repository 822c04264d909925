/*
 * Exercises the download, share and set-wallpaper actions of the content screen opened by
 * ContentTestBase.open. Downloads go through Robolectric's shadow DownloadManager: a test reads
 * the queued request, checks its fields, then calls complete() to mark it successful and broadcast
 * its completion. Storage permissions are either granted up front with grant() or answered through
 * the system request that the screen starts. Set wallpapers and analytics events land in the
 * process-wide RecordingWallpapers and RecordingAnalytics stores.
 */
package com.evronix.wallpaper.content

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.RecordingAnalytics
import com.evronix.wallpaper.RecordingWallpapers
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.views.content.ContentActivity
import com.evronix.wallpaper.views.imageedit.ImageEditActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContentActionsTest : ContentTestBase() {

    /**
     * JUnit builds a new instance for each test, so this clears the shared recorders before every
     * test.
     */
    init { RecordingAnalytics.events.clear(); RecordingWallpapers.wallpapers.clear() }

    private val manager get() = app.getSystemService(DownloadManager::class.java)!!
    private val downloads get() = shadowOf(manager)

    /** The id of the first download asked for. */
    private fun requestId() = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
    /**
     * The expected URL comes from Image itself, so the test follows whatever URL form Image
     * builds.
     */
    private val url get() = Image(appKey = "cartoon", name = "b.png").imageUrl

    /**
     * Grants the same two permissions that the screen is expected to ask for in answer().
     */
    private fun grant() = shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)

    /** The DownloadManager finishes download [id] and broadcasts it. */
    private fun complete(id: Long) {
        // The status is set before the broadcast, so the download reads as successful by the time
        // the completion is handled.
        shadowOf(downloads.getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Draining the looper delivers the broadcast to its receivers.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Keeps only image_downloaded events, each paired with its item_name parameter.
     */
    private fun downloaded() = RecordingAnalytics.events.filter { it.first == "image_downloaded" }.map { it.first to it.second?.getString("item_name") }

    @Test
    fun downloadRequestsTheImageWithBearerHeaderIntoDownloadsAndReportsTheFile() {
        val screen = open("b.png")
        grant()
        // The cache key becomes the bearer token: "key1" is expected as the header "Bearer key1".
        CacheSource.cacheKey = "key1"
        screen.view<View>(R.id.tv_download).performClick()
        val request = shadowOf(downloads.getRequest(requestId()))
        assertEquals(url, request.uri.toString())
        assertEquals(listOf("Authorization" to "Bearer key1"), request.requestHeaders.map { it.first to it.second })
        assertEquals(screen.getString(R.string.downloading), request.description)
        assertEquals("image/jpg", request.mimeType)
        assertTrue(request.destination.path, request.destination.path!!.endsWith("/Download/cartoon/b.png"))
        // No event is logged while the download is only queued. The event comes after complete().
        assertEquals(emptyList<Any>(), downloaded())
        complete(requestId())
        assertEquals(listOf("image_downloaded" to "b.png"), downloaded())
    }

    /** The user answers the system's permission screen that this screen opened: allowed (then granted) or refused. */
    private fun ContentActivity.answer(allow: Boolean) {
        val asked = shadowOf(this).lastRequestedPermission.requestedPermissions
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), asked.toList())
        if (allow) grant()
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Hands back the permission request's result in the extras that carry the asked names and
        // one grant or deny code for each name.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
    }

    @Test
    fun downloadAsksForThePermissionsRefusedDoesNothingAllowedDownloadsWithoutBearerWhenNoCacheKey() {
        val screen = open("b.png")
        screen.view<View>(R.id.tv_download).performClick()
        screen.answer(false)
        // A refusal queues nothing.
        assertEquals(0, downloads.requestCount)
        screen.view<View>(R.id.tv_download).performClick()
        assertEquals(0, downloads.requestCount)
        screen.answer(true)
        // No cache key is set in this test, so the request carries no headers at all.
        assertEquals(emptyList<Any>(), shadowOf(downloads.getRequest(requestId())).requestHeaders)
    }

    @Test
    fun shareDownloadsTheImageThenSendsTheFileWithAppNameAndStoreLink() {
        val screen = open("b.png")
        grant()
        screen.view<View>(R.id.tv_share).performClick()
        val request = shadowOf(downloads.getRequest(requestId()))
        assertEquals(url, request.uri.toString())
        // Nothing is shared while the download is still pending.
        assertNull(shadowOf(screen).nextStartedActivity)
        complete(requestId())
        // The started activity wraps the send intent in EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared stream is the file the download wrote.
        assertEquals(request.destination, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The text is the app name and a store link, separated by a blank line.
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!.split("\n\n")
        assertEquals(screen.getString(R.string.app_name), text.first())
        val link = Uri.parse(text.last())
        assertEquals("com.evronix.cartoon.wallpapers", link.getQueryParameter("id"))
        // The referrer is built from the app key, the medium share_image and the image name as the
        // campaign.
        assertEquals("utm_source=cartoon&utm_medium=share_image&utm_campaign=b.png", link.getQueryParameter("referrer"))
    }

    @Test
    fun shareOfALockedImageAsksForTheRewardedAdInsteadOfDownloading() {
        // c.png is the locked image (REWARDED) among ContentTestBase's documents.
        val screen = open("c.png")
        grant()
        screen.view<View>(R.id.tv_share).performClick()
        assertEquals(0, downloads.requestCount)
        // The rewarded flow ends with c.png as the only watched image; no download is queued.
        assertEquals("c.png", until { CacheSource.watched!!.singleOrNull() }.name)
    }

    @Test
    fun setWallpaperOpensTheEditorWhenImageEditIsEnabled() {
        // imageEdit = true sets IMAGE_EDIT_ENABLED before the screen opens.
        val screen = open("b.png", imageEdit = true)
        screen.view<View>(R.id.tv_set).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImageEditActivity::class.java.name, started.component!!.className)
        assertEquals("b.png", started.getParcelableExtra<Image>("item_cropper")!!.name)
    }

    /**
     * Picks entry [choice] of the three-entry screen dialog and returns the toast that ends the
     * attempt.
     */
    private fun ContentActivity.setWallpaper(choice: Int): String {
        view<View>(R.id.tv_set).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(3, dialog.listView.adapter.count)
        shadowOf(dialog.listView).performItemClick(choice)
        val ends = listOf(getString(R.string.wallpaper_set_done), getString(R.string.wallpaper_set_error))
        // Other toasts are skipped; only the done or error text ends the wait.
        return until { ShadowToast.getTextOfLatestToast()?.takeIf { it in ends } }
    }

    @Test
    fun setWallpaperSetsTheChosenScreenToTheFetchedBitmap() {
        val screen = open("b.png")
        assertEquals(screen.getString(R.string.wallpaper_set_done), screen.setWallpaper(1))
        // Choice 1 is expected to set only the lock screen.
        assertEquals(setOf(WallpaperManager.FLAG_LOCK), RecordingWallpapers.wallpapers.keys)
    }

    @Test
    fun setWallpaperWithAFailedImageFetchShowsTheErrorToast() {
        // The image server answers 404 for b.png, so the bitmap fetch fails.
        missing += "b.png"
        val screen = open("b.png")
        assertEquals(screen.getString(R.string.wallpaper_set_error), screen.setWallpaper(0))
        assertEquals(emptyMap<Int, Bitmap>(), RecordingWallpapers.wallpapers)
    }
}
