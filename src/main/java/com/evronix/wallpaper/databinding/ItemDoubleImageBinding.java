/*
 * Abstract holder for a two-image preview item. It keeps the container, the button, two image
 * views and a third image view exposed as ivDoubleLock, all passed by a subclass constructor. It
 * also holds the Image model that setImage stores and getImage reads.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.Image;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ItemDoubleImageBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final FloatingActionButton fab;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView ivDoubleLock;
    /**
     * Null until a subclass's setImage assigns it.
     */
    public Image mImage;

    public ItemDoubleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, FloatingActionButton fab,
                                     AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fab = fab;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.ivDoubleLock = thirdImage;
    }

    public abstract void setImage(Image image);

    public Image getImage() {
      return mImage;
    }

}
