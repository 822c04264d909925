/*
 * Base type for an image grid item: it holds the image view, the like button and the
 * ConstraintLayout root found in the layout, plus the Image last set through the abstract
 * setImage, which the subclass implements to schedule a redraw.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.Image;
import com.like.LikeButton;

public abstract class ItemImageBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final LikeButton likeButton;

  public final ConstraintLayout container;

  public Image mImage;

  public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, LikeButton likeButton, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.likeButton = likeButton;
    this.container = container;
  }

  public abstract void setImage(Image image);

  public Image getImage() {
    return mImage;
  }
}
