// A plain stand-in for com.mopub.mobileads.MoPubRewardedVideos (MoPub SDK 5.x), written from this app's
// call sites: no network and no screen; loadRewardedVideo() makes a blank ad ready at once,
// showRewardedVideo() reports started, completed (with a reward) and closed, on the main thread.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import com.mopub.common.MoPubReward;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> ready = Collections.synchronizedSet(new HashSet<>());
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready.add(adUnitId);
            if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return ready.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!ready.remove(adUnitId)) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success());
            listener.onRewardedVideoClosed(adUnitId);
        });
    }
}
