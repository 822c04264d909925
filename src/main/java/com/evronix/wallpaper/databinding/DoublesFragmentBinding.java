/*
 * Abstract binding for the doubles fragment. It holds its empty, loading, progress and pager views
 * as public final fields and declares no binding variables.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class DoublesFragmentBinding extends ViewDataBinding {
    public final FrameLayout emptyLayout;
  public final FrameLayout loadingLayout;
  public final ContentLoadingProgressBar progressBar;
  public final ViewPager2 viewpager;

  /**
   * The viewPager parameter is stored in the field viewpager.
   */
  public DoublesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyLayout, FrameLayout loadingLayout, ContentLoadingProgressBar progressBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.viewpager = viewPager;
  }
}
