// A plain stand-in for com.mopub.nativeads.MoPubAdRenderer (MoPub SDK 5.x), written from this app's call
// sites: a renderer makes the view of a native ad (the stand-in ones make a blank View).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);
}
