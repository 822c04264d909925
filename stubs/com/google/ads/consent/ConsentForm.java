// A plain stand-in for com.google.ads.consent.ConsentForm, written from this app's call sites: no web
// page. load() reports loaded; show() reports opened, then closed with the current ConsentInformation
// status (as if the user kept it). Listener calls come on the main thread.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener != null ? builder.listener : new ConsentFormListener() {};
    }

    public void load() {
        main.post(() -> {
            loaded = true;
            listener.onConsentFormLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            main.post(() -> listener.onConsentFormError("Consent form is not ready to be displayed."));
            return;
        }
        main.post(listener::onConsentFormOpened);
        main.post(() -> listener.onConsentFormClosed(ConsentInformation.getInstance(context).getConsentStatus(), false));
    }

    public static class Builder {
        final Context context;
        ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) { this.context = context; }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() { return this; }
        public Builder withNonPersonalizedAdsOption() { return this; }

        public ConsentForm build() { return new ConsentForm(this); }
    }
}
