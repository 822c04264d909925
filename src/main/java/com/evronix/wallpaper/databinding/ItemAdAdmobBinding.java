/*
 * Abstract holder for a native ad list item. It keeps the outer frame and the template view passed
 * by a subclass, plus the AdAdmob model that subclasses store through setAdAdmob and getAdAdmob
 * returns.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.AdAdmob;
import com.evronix.wallpaper.helpers.ads.admob.TemplateView;

public abstract class ItemAdAdmobBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final TemplateView nativeAd;

    public ItemAdAdmobBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, TemplateView templateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.nativeAd = templateView;
    }

    public abstract void setAdAdmob(AdAdmob adAdmob);

    public AdAdmob mAdAdmob;

    public AdAdmob getAdAdmob() {
      return mAdAdmob;
    }

}
