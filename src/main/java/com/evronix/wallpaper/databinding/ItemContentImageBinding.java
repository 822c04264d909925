/*
 * Abstract holder for an image content item. It keeps the overlay frame and image view passed by a
 * subclass and the Image model that setImage stores in mImage and getImage returns.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.Image;

public abstract class ItemContentImageBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final AppCompatImageView imageView;
    public Image mImage;

    public ItemContentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    public abstract void setImage(Image image);

    public Image getImage() {
      return mImage;
    }

}
