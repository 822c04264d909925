// A plain stand-in for com.onesignal.OneSignal (OneSignal push SDK 3.x), written from this app's call
// sites: no network; it keeps the opened handler and the tags it is given.
// getNotificationOpenedHandler() (not in the real SDK) lets a test fire the handler.
package com.onesignal;

import android.content.Context;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static Builder builder;
    private static final JSONObject tags = new JSONObject();

    public static Builder startInit(Context context) { return new Builder(); }

    public static synchronized void sendTags(JSONObject keyValues) {
        try {
            for (Iterator<String> it = keyValues.keys(); it.hasNext(); ) {
                String key = it.next();
                tags.put(key, keyValues.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Hands a copy of the tags sent so far to the handler, at once. */
    public static synchronized void getTags(GetTagsHandler handler) {
        try {
            handler.tagsAvailable(new JSONObject(tags.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in only: the handler given to the last init(), or null. */
    public static NotificationOpenedHandler getNotificationOpenedHandler() {
        return builder == null ? null : builder.openedHandler;
    }

    public static class Builder {
        NotificationOpenedHandler openedHandler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) { return this; }
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) { return this; }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /**
         * Only records this builder; unlike the real init(), nothing registers with the service.
         */
        public void init() { builder = this; }
    }
}
