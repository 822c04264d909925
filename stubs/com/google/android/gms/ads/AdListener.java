// A plain stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), written from this
// app's call sites.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLoaded() {}
}
