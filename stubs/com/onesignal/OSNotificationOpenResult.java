// A plain stand-in for com.onesignal.OSNotificationOpenResult, written from this app's call sites.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
