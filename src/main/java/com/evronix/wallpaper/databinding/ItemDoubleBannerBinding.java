/*
 * Abstract holder for a banner list item, keeping the image view passed by a subclass and the
 * DoubleBanner model that setDoubleBanner stores and getDoubleBanner returns.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.DoubleBanner;

public abstract class ItemDoubleBannerBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    /**
     * Null until a subclass's setDoubleBanner runs.
     */
    public DoubleBanner mDoubleBanner;

    public ItemDoubleBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setDoubleBanner(DoubleBanner doubleBanner);

    public DoubleBanner getDoubleBanner() {
      return mDoubleBanner;
    }

}
