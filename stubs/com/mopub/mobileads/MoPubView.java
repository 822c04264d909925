// A plain stand-in for com.mopub.mobileads.MoPubView (MoPub SDK 5.x banner), written from this app's
// call sites: no network; loadAd() puts a blank ad (a plain View) in the view and reports
// onBannerLoaded on the main thread.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public enum MoPubAdSize {
        MATCH_VIEW(-1);

        private final int height;

        MoPubAdSize(int height) { this.height = height; }

        public int toInt() { return height; }
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener bannerAdListener;
    private MoPubAdSize adSize = MoPubAdSize.MATCH_VIEW;
    private String adUnitId;

    public MoPubView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    /**
     * Ignored in this stub, unlike the real MoPubView, where it turns the banner's automatic
     * refresh on or off.
     */
    public void setAutorefreshEnabled(boolean enabled) {}
    public void setBannerAdListener(BannerAdListener listener) { bannerAdListener = listener; }
    public void setAdSize(MoPubAdSize adSize) { this.adSize = adSize; }

    public void loadAd(MoPubAdSize adSize) {
        setAdSize(adSize);
        loadAd();
    }

    public void loadAd() {
        int height = adSize.toInt() < 0 ? 50 : adSize.toInt();
        removeAllViews();
        addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(height * getResources().getDisplayMetrics().density)));
        new Handler(Looper.getMainLooper()).post(() -> { if (bannerAdListener != null) bannerAdListener.onBannerLoaded(this); });
    }
}
