// A plain stand-in for com.google.ads.consent.ConsentForm, written from this app's call sites: no web
// page. load() reports loaded; show() opens a plain dialog in place of the form, showing the privacy
// policy URL with a button per option the builder asked for (personalized / non-personalized ads).
// A choice stores its status in ConsentInformation and reports the form closed with it, as the real
// form does. Listener calls come on the main thread.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final boolean personalizedOption, nonPersonalizedOption;
    private final ConsentFormListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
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
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setMessage(privacyUrl != null ? privacyUrl.toString() : "")
                .setCancelable(false);
        if (personalizedOption)
            dialog.setPositiveButton("Personalized ads", (d, which) -> close(ConsentStatus.PERSONALIZED));
        if (nonPersonalizedOption)
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        dialog.show();
        main.post(listener::onConsentFormOpened);
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        // userPrefersAdFree is always false here; the stub offers no ad-free choice.
        main.post(() -> listener.onConsentFormClosed(status, false));
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener;
        boolean personalizedOption, nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() { return new ConsentForm(this); }
    }
}
