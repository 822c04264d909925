/*
 * Provides the featured item's view references. mapBindings fills three slots: the root layout in
 * slot 0 from its tag, and the picture and title in slots 1 and 2 from the ids in sViewsWithIds.
 * No expressions are bound, so executeBindings only clears the dirty flags that invalidateAll set
 * to 2.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.BaseTextView;
import com.evronix.cartoon.wallpapers.R;

public class ItemFeaturedBindingImpl extends ItemFeaturedBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to 2 by invalidateAll and to 0 by executeBindings; hasPendingBindings reads it.
     */
    public long mDirtyFlags;

    public ItemFeaturedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    public ItemFeaturedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (RelativeLayout) bindings[0], (BaseTextView) bindings[2]);
        mDirtyFlags = -1L;
        // Only the root carries a binding tag to clear; the picture and title are located by id.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_picture, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
