/*
 * Base type for an opening screen binding that holds the LinearLayout root and a
 * ContentLoadingProgressBar, set once in the constructor and read through public final fields.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class OpenerActivityBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ContentLoadingProgressBar progressBar;

  public OpenerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }
}
