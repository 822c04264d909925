/*
 * Abstract holder for a featured pager item. It keeps the picture, container and title views
 * passed by a subclass constructor and the Image model that subclasses store through setImage and
 * getImage returns.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Image;

public abstract class ItemFeaturedVpaBinding extends ViewDataBinding {
    public final AppCompatImageView picture;
    public final FrameLayout container;
    public final BaseTextView title;
    /**
     * Null until a subclass's setImage assigns it.
     */
    public Image mImage;

    public ItemFeaturedVpaBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView picture, FrameLayout container,
                                     BaseTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picture = picture;
        this.container = container;
        this.title = title;
    }

    public abstract void setImage(Image image);

    public Image getImage() {
      return mImage;
    }
}
