// A plain stand-in for com.onesignal.OSNotificationPayload, written from this app's call sites.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
}
