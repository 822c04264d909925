package com.evronix.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Records the wallpapers set, by screen flag. Robolectric's own ShadowWallpaperManager cannot load
 * on this SDK 35 android-all (its methods name android.app.wallpaper.WallpaperDescription).
 */
@Implements(WallpaperManager::class)
class RecordingWallpapers {
    /**
     * The bitmap is stored under its screen flag, so setting the same flag again replaces it. The
     * nonzero return is what a successful set returns.
     */
    @Implementation
    fun setBitmap(bitmap: Bitmap, crop: Rect?, allowBackup: Boolean, which: Int): Int { wallpapers[which] = bitmap; return 1 }
    /**
     * Kept for the whole process, so each test clears it before use.
     */
    companion object { val wallpapers = mutableMapOf<Int, Bitmap>() }
}

/** Records the analytics events the app logs: Firebase Analytics collects nothing under Robolectric. */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    /**
     * Each call is kept in order with its name and parameters. Parameters may be null.
     */
    @Implementation
    fun logEvent(name: String, params: Bundle?) { events += name to params }
    /**
     * Kept for the whole process, so tests that count events clear it first.
     */
    companion object { val events = mutableListOf<Pair<String, Bundle?>>() }
}
