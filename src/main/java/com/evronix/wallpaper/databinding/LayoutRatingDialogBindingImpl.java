/*
 * Binds the rating dialog layout by finding the LinearLayout root by binding tag into slot 0 and
 * the SmileRating by its id into slot 1, then passing both to the base class. The layout has no
 * variables, so a binding pass only clears the pending bit.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.cartoon.wallpapers.R;
import com.hsalf.smilerating.SmileRating;

public class LayoutRatingDialogBindingImpl extends LayoutRatingDialogBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 must match the SmileRating cast in the constructor; changing one without the other
    // puts the wrong view in smileRating.
    sViewsWithIds.put(R.id.smile_rating, 1);
  }

  public long mDirtyFlags = -1L;

  public LayoutRatingDialogBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LayoutRatingDialogBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (SmileRating) bindings[1]
    );
    // Only the root was found by tag, so only its tag is cleared.
    this.rootLayout.setTag(null);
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
