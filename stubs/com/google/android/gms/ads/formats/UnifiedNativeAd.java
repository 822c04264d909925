// A plain stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads), written
// from this app's call sites. The stand-in AdLoader hands out Blank ads: empty texts.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();

    /** The blank ad of this stand-in. */
    public static final class Blank extends UnifiedNativeAd {
        @Override public String getHeadline() { return ""; }
        @Override public String getBody() { return ""; }
        @Override public String getCallToAction() { return ""; }
    }
}
