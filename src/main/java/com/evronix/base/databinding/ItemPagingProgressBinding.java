/*
 * Abstract binding that holds the two views of the paging progress item, an AspectRatioFrameLayout
 * and a ContentLoadingProgressBar, as final fields set once in the constructor. The concrete
 * subclass finds the views and passes them in along with the local field count.
 */
package com.evronix.base.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.AspectRatioFrameLayout;

public abstract class ItemPagingProgressBinding extends ViewDataBinding {
  public final AspectRatioFrameLayout aspectRatioLayout;

  public final ContentLoadingProgressBar progressBar;

  public ItemPagingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioFrameLayout aspectRatioLayout, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aspectRatioLayout = aspectRatioLayout;
    this.progressBar = progressBar;
  }
}
