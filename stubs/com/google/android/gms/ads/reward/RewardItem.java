// A plain stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads), written from
// this app's call sites.
package com.google.android.gms.ads.reward;

/**
 * No getType or getAmount, unlike the SDK.
 */
public interface RewardItem {}
