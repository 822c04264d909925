// A plain stand-in for com.mopub.nativeads.AdapterHelper (MoPub SDK 5.x), written from this app's call
// sites: getAdView makes (or reuses) the ad's view through its renderer.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class AdapterHelper {
    private final Context context;

    /**
     * Ignores start and interval, which the real helper uses to place ads.
     */
    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        return convertView != null ? convertView : nativeAd.createAdView(context, parent);
    }
}
