/*
 * Binds a Boolean flag to the visibility of one text view on a tabbed screen. setVisible stores
 * the flag, raises bit 0x2 and requests a rebind, and invalidateAll sets 0x4. setViewModel only
 * stores its argument. executeBindings copies and clears the bits under the lock and, if 0x2 or
 * 0x4 is set, shows or hides the text view through BaseViewBA.setViewVisible.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evronix.base.databinding.BaseViewBA;
import com.evronix.base.view.BaseTextView;
import com.evronix.base.view.StretchedTabLayout;
import com.evronix.cartoon.wallpapers.R;
import com.evronix.wallpaper.views.pages.AWViewModel;
import com.evronix.wallpaper.BR;

public class JmActivityBindingImpl extends JmActivityBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids go to fixed slots 2 to 6. The root in slot 0 and the text view in slot 1 are
    // found by binding tags instead, which is why only those two have their tags cleared.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.tabs, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.banner, 6);
  }

  /**
   * Bit 0x2 marks a new visible value and 0x4 a full refresh. The value -1 keeps everything
   * pending until the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public final CoordinatorLayout mboundView0;

  public JmActivityBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public JmActivityBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[6]
        , (BaseTextView) bindings[1]
        , (StretchedTabLayout) bindings[4]
        , (Toolbar) bindings[2]
        , (BaseTextView) bindings[3]
        , (ViewPager) bindings[5]
    );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
  public void setViewModel(AWViewModel ViewModel) {
    // No bit is raised and no rebind is requested, so changing the view model alone redraws
    // nothing.
    this.mViewModel = ViewModel;
    // No view in this layout is bound to the view model
  }

  @Override
  public void setVisible(Boolean Visible) {
    this.mVisible = Visible;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    Boolean visible;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    visible = mVisible;

    boolean visibleViewVISIBLEViewGONE = false;

    // Mask 0x6 covers both bits: with visible TRUE the text view is shown, and with FALSE it is
    // hidden.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null value counts as hidden
      visibleViewVISIBLEViewGONE = safeUnbox(visible);
    }

    if ((dirtyFlags & 0x6L) != 0) {
      BaseViewBA.setViewVisible(this.textView,
          visibleViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns false for any id other than visible and viewModel, telling the caller the variable
    // was not taken.
    if (BR.visible == variableId) {
      setVisible((Boolean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((AWViewModel) variable);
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
