// A plain stand-in for com.mopub.common.MoPubReward (MoPub SDK 5.x), written from this app's call sites.
package com.mopub.common;

public final class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String rewardLabel, int amount) { return new MoPubReward(rewardLabel, amount); }
    public String getLabel() { return label; }
    public int getAmount() { return amount; }
}
