/*
 * Locates the views of a list layout under a SwipeRefreshLayout root and hands them to the base
 * class. No variable is bound, so a binding pass only clears the pending bit. Seven views are
 * found by id into slots 1 to 7, and the root is found by its binding tag into slot 0.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evronix.base.view.ContentView;
import com.evronix.cartoon.wallpapers.R;
import com.futuremind.recyclerviewfastscroll.FastScroller;

public class LayoutListBindingImpl extends LayoutListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the casts in the constructor: 1 state view, 2 loading
    // frame, 3 progress bar, 4 empty frame, 5 content frame, 6 RecyclerView, 7 fast scroller.
    sViewsWithIds.put(R.id.stateview, 1);
    sViewsWithIds.put(R.id.loading, 2);
    sViewsWithIds.put(com.mopub.mobileads.R.id.progress, 3);
    sViewsWithIds.put(R.id.empty, 4);
    sViewsWithIds.put(R.id.content_list, 5);
    sViewsWithIds.put(R.id.recyclerview, 6);
    sViewsWithIds.put(R.id.fastscroll, 7);
  }

  public long mDirtyFlags = -1L;

  /**
   * Root of the layout, kept here because the base class does not expose it. Only its tag is
   * cleared because it is the only view found by binding tag.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public LayoutListBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public LayoutListBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[4]
        , (FastScroller) bindings[7]
        , (FrameLayout) bindings[2]
        , (ContentLoadingProgressBar) bindings[3]
        , (RecyclerView) bindings[6]
        , (ContentView) bindings[1]
    );
    this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit marks the pending pass. executeBindings zeroes it, so hasPendingBindings then
      // returns false.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
