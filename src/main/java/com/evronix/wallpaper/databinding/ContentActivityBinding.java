/*
 * Abstract binding for the content screen. It exposes that screen's views as public final fields
 * and holds a ContentViewModel variable. A subclass finds the views, passes them to the
 * constructor, and supplies setViewModel.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.views.content.ContentViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ContentActivityBinding extends ViewDataBinding {
    public final ViewPager2 viewpager;
  public final AppBarLayout appBar;
  public final FrameLayout bannerUp;
  public final NestedScrollView bottomSheet;
  public final RelativeLayout btnGroup;
  public final AppCompatImageView icAdVideo;
  public final AppCompatImageView imgBack;
  public final RecyclerView recyclerviewSuggested;
  public final RecyclerView recyclerviewTags;
  public final Toolbar toolbar;
  public final BaseTextView tvDownload;
  public final AppCompatImageView tvFavorites;
  public final BaseTextView tvSet;
  public final AppCompatImageView tvShare;
  public final View divider;
  public final View divider2;
  public final View divider4;
  public final BaseTextView tvSuggest;

  /**
   * The parameter order differs from the field order, so a subclass must pass views in this
   * parameter order, not the order the fields are declared in. The last parameter, viewPager, is
   * stored in the field viewpager.
   */
  public ContentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout bannerUp, NestedScrollView bottomSheet,
      RelativeLayout btnGroup, View divider, View divider2, View divider4, AppCompatImageView icAdVideo,
      AppCompatImageView imgBack, RecyclerView recyclerviewSuggested, RecyclerView recyclerviewTags,
      Toolbar toolbar, BaseTextView tvDownload, AppCompatImageView tvFavorites,
      BaseTextView tvSet, AppCompatImageView tvShare, BaseTextView tvSuggest, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerUp = bannerUp;
    this.bottomSheet = bottomSheet;
    this.btnGroup = btnGroup;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.icAdVideo = icAdVideo;
    this.imgBack = imgBack;
    this.recyclerviewSuggested = recyclerviewSuggested;
    this.recyclerviewTags = recyclerviewTags;
    this.toolbar = toolbar;
    this.tvDownload = tvDownload;
    this.tvFavorites = tvFavorites;
    this.tvSet = tvSet;
    this.tvShare = tvShare;
    this.tvSuggest = tvSuggest;
    this.viewpager = viewPager;
  }

  /**
   * Implementations decide whether setting the model also causes a rebind.
   */
  public abstract void setViewModel(ContentViewModel viewModel);

  /**
   * Stays null until setViewModel stores a model; getViewModel returns this field as it is.
   */
  public ContentViewModel mViewModel;

  public ContentViewModel getViewModel() {
    return mViewModel;
  }
}
