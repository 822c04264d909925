/*
 * Binds a screen made of a root LinearLayout and a ContentLoadingProgressBar, and has no variables
 * and no observed fields. The constructor maps both views into a two-slot array, passes them to
 * the parent binding and marks itself dirty. executeBindings then only clears that flag, because
 * nothing is copied into the views.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.cartoon.wallpapers.R;

public class OpenerActivityBindingImpl extends OpenerActivityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The progress bar is found by its view id and stored in slot 1 of the array that
        // mapBindings fills; slot 0 is the root layout.
        sViewsWithIds.put(R.id.loading_progress, 1);
    }
    /**
     * Nonzero means a rebind is pending, and 0x1 is the only bit that invalidateAll sets.
     */
    public long mDirtyFlags = -1L;

    public OpenerActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OpenerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ContentLoadingProgressBar) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
