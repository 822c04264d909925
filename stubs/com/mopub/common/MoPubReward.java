// A plain stand-in for com.mopub.common.MoPubReward (MoPub SDK 5.x), written from this app's call sites.
package com.mopub.common;

public final class MoPubReward {
    private MoPubReward() {}

    /**
     * Takes no label or amount, unlike the real success(label, amount).
     */
    public static MoPubReward success() { return new MoPubReward(); }
}
