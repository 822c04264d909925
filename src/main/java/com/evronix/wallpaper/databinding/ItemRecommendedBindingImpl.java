/*
 * Shows a Recommended entry as an image with a caption in a LinearLayout row. setRecommended
 * stores the item, raises bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When
 * executeBindings runs with either bit set, it loads getImage() as the image URL and getName() as
 * the text, or null for both when no item is set.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Recommended;
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA;
import com.evronix.wallpaper.BR;

public class ItemRecommendedBindingImpl extends ItemRecommendedBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Dirty bits: 0x1 means a new item and 0x2 a full refresh. The value -1 keeps everything pending
   * until invalidateAll runs in the constructor.
   */
  public long mDirtyFlags = -1L;

  /**
   * Root row, kept here because the base class does not expose it.
   */
  public final LinearLayout mboundView0;

  public ItemRecommendedBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // With no id table, the three views are found by binding tags and placed with the root at 0,
    // the image at 1 and the text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemRecommendedBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (BaseTextView) bindings[2]
    );
    this.imageView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
  public void setRecommended(Recommended Recommended) {
    this.mRecommended = Recommended;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    Recommended recommended;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    recommended = mRecommended;

    // Receives the item's getName(); it stays null when no item is set.
    String androidxDatabindingEmptyString = null;
    String imageViewContentUrl = null;

    // Both getters are read only when a bit in mask 0x3 is set and an item exists, so clearing the
    // item pushes null into both views.
    if ((dirtyFlags & 0x3L) != 0 && recommended != null) {
      androidxDatabindingEmptyString = recommended.getName();
      imageViewContentUrl = recommended.getImage();
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewBA.loadImage(this.imageView, imageViewContentUrl, null, null);
      TextViewBindingAdapter.setText(this.textView,
          androidxDatabindingEmptyString);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.recommended == variableId) {
      setRecommended((Recommended) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
