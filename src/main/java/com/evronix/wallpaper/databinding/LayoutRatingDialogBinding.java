/*
 * Base type for a rating dialog layout. It holds the LinearLayout root and a SmileRating view,
 * with static inflate helpers that build the binding from the layout resource.
 */
package com.evronix.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evronix.cartoon.wallpapers.R;
import com.hsalf.smilerating.SmileRating;

public abstract class LayoutRatingDialogBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final SmileRating smileRating;

  public LayoutRatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, SmileRating smileRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.smileRating = smileRating;
  }

  /**
   * Inflates with the default binding component and no parent, so the resulting root is not
   * attached to anything and the caller has to place it.
   */
  public static LayoutRatingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRatingDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false means layout params from a parent are not applied at
    // inflation.
    return (LayoutRatingDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_rating_dialog, null, false, component);
  }
}
