// A plain stand-in for com.mopub.nativeads.MoPubNative (MoPub SDK 5.x), written from this app's call
// sites: no network; makeRequest() hands one blank NativeAd (drawn by the first registered renderer)
// to onNativeLoad on the main thread.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String adUnitId;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            // Always the first renderer; the real SDK picks one that supports the ad.
            if (renderers.isEmpty()) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            else listener.onNativeLoad(new NativeAd(adUnitId, renderers.get(0)));
        });
    }
}
