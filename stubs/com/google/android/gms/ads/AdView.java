// A plain stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads banner), written from this
// app's call sites: no network; loadAd() puts a blank ad (a plain View of the ad size) in the view and
// reports onAdLoaded on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * No size or unit ID check; the SDK throws when unset.
     */
    public void loadAd(AdRequest adRequest) {
        float dp = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(new View(getContext()), new LayoutParams(Math.round(adSize.getWidth() * dp), Math.round(adSize.getHeight() * dp)));
        new Handler(Looper.getMainLooper()).post(() -> { if (adListener != null) adListener.onAdLoaded(); });
    }
}
