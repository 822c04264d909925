/*
 * Shows a Tag's name as text inside a CardView. setTag stores the tag, raises bit 0x1 and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the
 * lock and, when either is set, writes the name with a leading # into the text view.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Tag;
import com.evronix.wallpaper.BR;

public class ItemTagBindingImpl extends ItemTagBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 marks a new tag and 0x2 a full refresh. The value -1 keeps everything pending until
   * the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  /**
   * Card root in slot 0, kept here because the base class exposes only the text view.
   */
  public final CardView cardView;

  public ItemTagBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Views are found by binding tags: the card root lands in slot 0 and the text in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ItemTagBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BaseTextView) bindings[1]
    );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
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
  public void setTag(Tag Tag) {
    this.mTag = Tag;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    Tag tag;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    tag = mTag;

    java.lang.String androidxDatabindingViewDataBindingSafeUnboxTagName = null;

    // For a tag named cats the text becomes #cats; the prefix is added whenever a bit in mask 0x3
    // is set.
    if ((dirtyFlags & 0x3L) != 0) {
      if (tag != null) {
        androidxDatabindingViewDataBindingSafeUnboxTagName = tag.getName();
      }

      // Shown as a hashtag
      androidxDatabindingViewDataBindingSafeUnboxTagName = "#" +
          androidxDatabindingViewDataBindingSafeUnboxTagName;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView,
          androidxDatabindingViewDataBindingSafeUnboxTagName);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.tag == variableId) {
      setTag((Tag) variable);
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
