// A plain stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads native ads), written from
// this app's call sites: no network; loadAds(request, n) hands n blank UnifiedNativeAds to the
// listener on the main thread, isLoading() staying true until the last one.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private int pending;

    private AdLoader(Builder builder) { listener = builder.listener; }

    public boolean isLoading() { return pending > 0; }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        pending += maxNumberOfAds;
        for (int i = 0; i < maxNumberOfAds; i++)
            new Handler(Looper.getMainLooper()).post(() -> {
                pending--;
                if (listener != null) listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd.Blank());
            });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The AdListener is dropped, so its callbacks never fire here, unlike the library.
         */
        public Builder withAdListener(AdListener listener) { return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
