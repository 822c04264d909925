/*
 * Abstract holder for an ad list item whose only view is the frame passed in as ad, with the
 * AdMopub model stored by subclasses through setAdMopub and read back through getAdMopub.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.AdMopub;

public abstract class ItemAdMopubBinding extends ViewDataBinding {
    public final FrameLayout ad;

    public ItemAdMopubBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ad = frameLayout;
    }

    public abstract void setAdMopub(AdMopub adMopub);

    public AdMopub mAdMopub;

    public AdMopub getAdMopub() {
      return mAdMopub;
    }

}
