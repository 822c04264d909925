// A plain stand-in for com.mopub.nativeads.MoPubVideoNativeAdRenderer (MoPub SDK 5.x), written from this app's call sites:
// it keeps its binder and draws the blank stand-in ad as a plain View.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer {
    private final MediaViewBinder binder;

    public MoPubVideoNativeAdRenderer(MediaViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return new View(context);
    }
}
