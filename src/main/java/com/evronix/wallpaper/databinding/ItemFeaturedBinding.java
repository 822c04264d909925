/*
 * Abstract holder for a featured list item, keeping the picture, root layout and title views
 * passed by a subclass constructor; it declares no model variable, so only these view references
 * are exposed.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.BaseTextView;

public abstract class ItemFeaturedBinding extends ViewDataBinding {
    public final AppCompatImageView picture;
    public final RelativeLayout rootLayout;
    public final BaseTextView title;

    public ItemFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView picture, RelativeLayout rootLayout,
                                  BaseTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picture = picture;
        this.rootLayout = rootLayout;
        this.title = title;
    }

}
