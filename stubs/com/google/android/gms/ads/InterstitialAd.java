// A plain stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads), written from this
// app's call sites: no network and no screen; loadAd() makes a blank ad ready at once, show() reports
// it closed. Listener calls come on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    /**
     * ID ignored; the SDK's loadAd throws when none is set.
     */
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest adRequest) {
        main.post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
