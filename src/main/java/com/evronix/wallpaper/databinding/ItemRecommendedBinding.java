/*
 * Base type for a recommended-item binding. It holds the layout's image and text views and the
 * Recommended last passed to setRecommended, which the subclass implements to copy the item's
 * image URL and name into those views.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Recommended;

public abstract class ItemRecommendedBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final BaseTextView textView;

  public Recommended mRecommended;

  public ItemRecommendedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, BaseTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setRecommended(Recommended recommended);

  public Recommended getRecommended() {
    return mRecommended;
  }
}
