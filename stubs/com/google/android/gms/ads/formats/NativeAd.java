// A plain stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads), written from
// this app's call sites (its Image type, as returned by UnifiedNativeAd.getIcon()).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
    }
}
