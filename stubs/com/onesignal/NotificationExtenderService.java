// A plain stand-in for com.onesignal.NotificationExtenderService (OneSignal 3.x), written from this
// app's call sites. onHandleWork reads a push bundle as JSON from the "json_payload" extra
// ({"alert": body, "title": ..., "custom": {"i": id, "a": {additional data}}}), asks
// onNotificationProcessing, and shows a plain notification unless that returned true.
package com.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.JobIntentService;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends JobIntentService {
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    protected void onHandleWork(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        OSNotificationPayload p = result.payload = new OSNotificationPayload();
        try {
            JSONObject json = new JSONObject(intent.getStringExtra("json_payload"));
            JSONObject custom = json.optJSONObject("custom");
            p.notificationID = custom == null ? null : custom.optString("i", null);
            p.additionalData = custom == null ? null : custom.optJSONObject("a");
            p.title = json.optString("title", null);
            p.body = json.optString("alert", null);
        } catch (Exception e) {
            return;
        }
        if (onNotificationProcessing(result)) return;

        NotificationManager manager = getSystemService(NotificationManager.class);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "fcm_fallback_notification_channel");
        }
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder).setContentTitle(p.title).setContentText(p.body).setAutoCancel(true);
        manager.notify(p.notificationID == null ? 0 : p.notificationID.hashCode(), builder.build());
    }
}
