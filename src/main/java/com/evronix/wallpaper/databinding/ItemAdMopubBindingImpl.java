/*
 * Binds the ad item layout. Its single mapped view is the root frame, in slot 0 of a one-slot
 * array, and because sViewsWithIds is null no other view is looked up by id. setAdMopub stores the
 * model but it is never applied, and executeBindings only clears the dirty flags.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.AdMopub;
import com.evronix.wallpaper.BR;

public class ItemAdMopubBindingImpl extends ItemAdMopubBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public ItemAdMopubBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
    }

    public ItemAdMopubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // All bits are set, then replaced by 2 in invalidateAll, which also schedules the first
        // pass.
        mDirtyFlags = -1L;
        // The ad frame is also the root, so its binding tag is cleared before setRootTag stores
        // this binding on the same view.
        ad.setTag(null);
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
    public void setAdMopub(AdMopub adMopub) {
        this.mAdMopub = adMopub;
    }

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller knows this layout has no such variable.
        if (BR.adMopub == variableId) {
            setAdMopub((AdMopub) variable);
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
