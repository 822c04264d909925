/*
 * Abstract binding for the content fragment. It holds the fragment's views as public final fields,
 * plus an Image in mImage that the subclass reads when it binds.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Image;

public abstract class ContentFragmentBinding extends ViewDataBinding {
  /**
   * No setter is declared here. ContentFragmentBindingImpl.executeBindings reads this field to
   * fill emptyLayout and imageView.
   */
  public Image mImage;
    public final FrameLayout bannerBottomLayout;
  public final LinearLayout btnGroup;
  public final AppCompatImageView imageView;
  public final FrameLayout loadingLayout;
  public final ContentLoadingProgressBar progressBar;
  public final RecyclerView recyclerviewSuggested;
  public final RecyclerView recyclerviewTags;
  public final BaseTextView tvDownload;
  public final BaseTextView tvFavorites;
  public final BaseTextView tvSet;
  public final BaseTextView tvShare;
  public final View divider;
  public final View divider2;
  public final View divider4;
  public final BaseTextView tvSuggest;
  public final FrameLayout emptyLayout;

  /**
   * emptyLayout comes first in the parameters but is declared last among the fields. Subclasses
   * must follow the parameter order shown here.
   */
  public ContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyLayout, FrameLayout bannerBottomLayout, LinearLayout btnGroup, View divider, View divider2,
      View divider4, AppCompatImageView imageView, FrameLayout loadingLayout,
      ContentLoadingProgressBar progressBar, RecyclerView recyclerviewSuggested,
      RecyclerView recyclerviewTags, BaseTextView tvDownload, BaseTextView tvFavorites,
      BaseTextView tvSet, BaseTextView tvShare, BaseTextView tvSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBottomLayout = bannerBottomLayout;
    this.emptyLayout = emptyLayout;
    this.btnGroup = btnGroup;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.imageView = imageView;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.recyclerviewSuggested = recyclerviewSuggested;
    this.recyclerviewTags = recyclerviewTags;
    this.tvDownload = tvDownload;
    this.tvFavorites = tvFavorites;
    this.tvSet = tvSet;
    this.tvShare = tvShare;
    this.tvSuggest = tvSuggest;
  }
}
