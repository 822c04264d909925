package com.evronix.wallpaper.mainscreen

import android.content.Intent
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.opener.OpenerActivity
import com.evronix.wallpaper.views.pages.AWActivity
import com.google.firebase.firestore.FirestoreData
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Firestore data: the app's config document with [fields] (JSON members) and [more] documents. */
fun appData(fields: String, more: String = "") =
    """{"apps/v2/items/cartoon": {"appKey": "cartoon", "appName": "cartoon"$fields}$more}"""

/** The app from its launcher on [data] (Firestore documents) up to the intent that starts the main screen. */
fun openerIntent(data: String): Intent {
    FirestoreData.loadJson(data)
    Robolectric.buildActivity(OpenerActivity::class.java).setup()
    return untilNotNull { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
}

/** The main screen as the app starts it on [data]. */
fun startMain(data: String, intent: Intent = openerIntent(data)): AWActivity =
    Robolectric.buildActivity(AWActivity::class.java, intent).setup().get()
