// A plain stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads), written from this
// app's call sites (the blank stand-in ads have no video).
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        /**
         * Flag ignored here.
         */
        public Builder setStartMuted(boolean startMuted) { return this; }
        public VideoOptions build() { return new VideoOptions(); }
    }
}
