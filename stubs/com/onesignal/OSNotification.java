// A plain stand-in for com.onesignal.OSNotification, written from this app's call sites.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
