/*
 * Wraps FirebaseAnalytics: initialize creates the instance, sets the app_key user property and
 * sets a user id, and logEvent turns a string map into a Bundle. Until initialize runs, analytics
 * is null and logged events go nowhere.
 */
package com.evronix.wallpaper.helpers.analytics

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class AnalyticsManager {
    var analytics: FirebaseAnalytics? = null

    fun initialize(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
        analytics?.setUserProperty("app_key", "cartoon_2")
        setUserId(context)
    }

    fun setUserId(context: Context, userId: String? = null){
        var androidId = userId
        // With no explicit id, the device ANDROID_ID is read; if that throws, the error is logged
        // and no user id is set.
        if(userId == null){
            androidId = try{
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }catch (e: Exception){
                Timber.e(e)
                null
            }
        }
        if(androidId != null){
            FirebaseAnalytics.getInstance(context).setUserId(androidId)
        }
    }

    /**
     * Builder form: the lambda fills a fresh map, e.g. logEvent("x") { put("a", "1") }, which is
     * then passed to the map overload.
     */
    fun logEvent(key: String, values: HashMap<String, String?>.() -> Unit){
        val events = HashMap<String, String?>()
        values(events)
        logEvent(key, events)
    }

    fun logEvent(key: String, values: HashMap<String, String?>){
        // Adds or overwrites app_key in the caller's own map, so the passed map is changed.
        values["app_key"] = "cartoon_2"
        val bundle = Bundle()
        values.entries.forEach { bundle.putString(it.key, it.value) }
        analytics?.logEvent(key, bundle)
    }
}
