/*
 * Connects a slider row layout to its Slider without binding any view to it. The card root and the
 * ViewPager are only located, setSlider only stores the value, and executeBindings just clears the
 * pending bits.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evronix.cartoon.wallpapers.R;
import com.evronix.wallpaper.datasource.model.Slider;
import com.evronix.wallpaper.BR;

public class ItemSliderRvaBindingImpl extends ItemSliderRvaBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ViewPager is located by its id and put in slot 1. The card root in slot 0 is found by
    // its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewpager, 1);
  }

  public long mDirtyFlags = -1L;

  public ItemSliderRvaBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ItemSliderRvaBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ViewPager) bindings[1]
    );
    // Only the root was found by tag, so only its tag is cleared; the pager, found by id, is left
    // as it is.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 only marks that a pass is pending. executeBindings has nothing to redraw and just
      // zeroes the bits, which makes hasPendingBindings return false.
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
  public void setSlider(Slider Slider) {
    this.mSlider = Slider;
    // No view in this layout is bound to the slider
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
    if (BR.slider == variableId) {
      setSlider((Slider) variable);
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
