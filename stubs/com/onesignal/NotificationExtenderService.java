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
        OSNotificationPayload payload = result.payload = new OSNotificationPayload();
        try {
            JSONObject json = new JSONObject(intent.getStringExtra("json_payload"));
            JSONObject custom = json.optJSONObject("custom");
            payload.notificationID = custom == null ? null : custom.optString("i", null);
            payload.additionalData = custom == null ? null : custom.optJSONObject("a");
            payload.title = json.optString("title", null);
            payload.body = json.optString("alert", null);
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
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder).setContentTitle(payload.title).setContentText(payload.body).setAutoCancel(true);
        manager.notify(payload.notificationID == null ? 0 : payload.notificationID.hashCode(), builder.build());
    }
}
