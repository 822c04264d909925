/*
 * Binds the native ad item. mapBindings fills a two-slot array, with the root frame in slot 0 and,
 * through sViewsWithIds, the native ad view in slot 1. invalidateAll sets the dirty flags to 2 and
 * executeBindings clears them to 0, and setVariable accepts only BR.adAdmob.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.cartoon.wallpapers.R;
import com.evronix.wallpaper.datasource.model.AdAdmob;
import com.evronix.wallpaper.helpers.ads.admob.TemplateView;
import com.evronix.wallpaper.BR;

/**
 * Item binding with no bound expressions; the ad model is stored but never applied.
 */
public class ItemAdAdmobBindingImpl extends ItemAdAdmobBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a binding pass is pending; after construction only 2 and 0 are written.
     */
    public long mDirtyFlags;

    public ItemAdAdmobBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    public ItemAdAdmobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (TemplateView) bindings[1]);
        // Every bit is set first; invalidateAll below replaces it with 2 and schedules the first
        // pass.
        mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to find the root frame.
        frameLayout.setTag(null);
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

    @Override
    public void setAdAdmob(AdAdmob adAdmob) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mAdAdmob = adAdmob;
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_ad, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored model unchanged.
        if (BR.adAdmob == variableId) {
            setAdAdmob((AdAdmob) variable);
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
