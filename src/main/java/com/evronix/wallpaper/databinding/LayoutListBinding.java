/*
 * Base type for a list screen binding that exposes a view for each state of the list. These are a
 * ContentView state holder, a loading frame with a progress bar, an empty frame, and a content
 * frame with a RecyclerView and a fast scroller. It declares no bound variables and only gives
 * typed access to these views.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evronix.base.view.ContentView;
import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class LayoutListBinding extends ViewDataBinding {
  public final FrameLayout contentList;

  public final FrameLayout emptyView;

  public final FastScroller fastscroll;

  public final FrameLayout loadingView;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recyclerview;

  public final ContentView stateView;

  public LayoutListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentList, FrameLayout emptyView, FastScroller fastScroller,
      FrameLayout loadingView, ContentLoadingProgressBar progressBar, RecyclerView recyclerView,
      ContentView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.emptyView = emptyView;
    // The constructor's fastScroller argument is stored under the name fastscroll.
    this.fastscroll = fastScroller;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.recyclerview = recyclerView;
    this.stateView = stateView;
  }
}
