// A plain stand-in for com.mopub.nativeads.NativeAd (MoPub SDK 5.x), written from this app's call sites:
// a blank native ad whose view its renderer makes.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final String adUnitId;
    private final MoPubAdRenderer renderer;

    NativeAd(String adUnitId, MoPubAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer != null ? renderer.createAdView(context, parent) : new View(context);
    }
}
