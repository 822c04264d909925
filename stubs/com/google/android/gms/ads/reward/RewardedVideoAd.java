// A plain stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (Google Mobile Ads), written
// from this app's call sites (MobileAds.getRewardedVideoAdInstance gives the blank one).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);
    void loadAd(String adUnitId, AdRequest adRequest);
    boolean isLoaded();
    void show();
}
