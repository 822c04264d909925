/*
 * Boots the process. On creation it stores the application context for static access, then sets up
 * the security provider, Hawk storage, Firestore, push notifications, Koin and analytics in a
 * fixed order. Koin starts only after the storage and remote services are configured, so modules
 * resolved at startup can rely on them.
 */
package com.evronix.wallpaper.application

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleObserver
import com.evronix.base.BaseApp
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.helper.RxPush
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import java.security.Security
import org.conscrypt.Conscrypt
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class AWApp : BaseApp(), LifecycleObserver {
    companion object {
        /**
         * Assigned at the start of onCreate; getContext throws if it is reached before that
         * assignment.
         */
        private lateinit var context: Context
        fun getContext(): Context {
            return context
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this

        // Below API 21, Conscrypt is inserted at position 1, the highest priority, so TLS
        // connections prefer it over the platform provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Security.insertProviderAt(Conscrypt.newProvider(), 1)
        }

        Hawk.init(this).build()

        // With persistence disabled, Firestore keeps no on-disk cache between launches.
        FirebaseFirestore.getInstance().setFirestoreSettings(FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(false)
            .build())

        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .setNotificationOpenedHandler(OneSignal.NotificationOpenedHandler { result ->
                RxPush.push(result.notification.payload.additionalData)
            })
            .init()

        OneSignal.sendTags(JSONObject()
            .put("app_key", "cartoon_2")
            .put("firestore_app_version", "v2"))

        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@AWApp)
            modules(AWModules.appModules)
        }

        AnalyticsHelper.initialize(this)
    }
}
