/*
 * Base type for a screen binding with a toolbar and its title, stretched tabs over a ViewPager, a
 * text view and a FrameLayout host. Besides the views it holds two variables. The subclass binds
 * mVisible to the text view's visibility and only stores mViewModel.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evronix.base.view.BaseTextView;
import com.evronix.base.view.StretchedTabLayout;
import com.evronix.wallpaper.views.pages.AWViewModel;

public abstract class JmActivityBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final BaseTextView textView;

  public final StretchedTabLayout tabs;

  public final Toolbar toolbar;

  public final BaseTextView toolbarTitle;

  public final ViewPager viewPager;

  /**
   * Null until setVisible is called; the subclass treats null as hidden.
   */
  public Boolean mVisible;

  public JmActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, BaseTextView textView, StretchedTabLayout tabs, Toolbar toolbar,
      BaseTextView toolbarTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  public abstract void setVisible(Boolean visible);

  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setViewModel(AWViewModel viewModel);

  public AWViewModel mViewModel;

  public AWViewModel getViewModel() {
    return mViewModel;
  }
}
