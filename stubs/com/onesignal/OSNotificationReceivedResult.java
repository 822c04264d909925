// A plain stand-in for com.onesignal.OSNotificationReceivedResult, written from this app's call sites.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
