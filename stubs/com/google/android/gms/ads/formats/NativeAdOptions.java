// A plain stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads), written
// from this app's call sites (the blank stand-in ads ignore it).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        /**
         * Options ignored here.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
