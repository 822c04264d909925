/*
 * Holds one shared AnalyticsManager for the app; events logged before initialize runs with a
 * Context are dropped.
 */
package com.evronix.wallpaper.helpers.analytics

import android.content.Context

object AnalyticsHelper {
    val analyticsManager = AnalyticsManager()

    fun initialize(context: Context) {
        analyticsManager.initialize(context)
    }
}
