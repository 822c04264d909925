/*
 * Concrete binding for the paging progress item, which has views but no bound variables. The short
 * constructor lets mapBindings collect the views into a two-slot array. The long constructor casts
 * slot 0 and slot 1 to the frame layout and the progress bar. After that, the binding lifecycle
 * only sets and clears mDirtyFlags under the instance lock.
 */
package com.evronix.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.R;
import com.evronix.base.view.AspectRatioFrameLayout;

public class ItemPagingProgressBindingImpl extends ItemPagingProgressBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1L, with all bits set, so hasPendingBindings reports true until executeBindings
     * first runs.
     */
    public long mDirtyFlags = -1L;
    static {
        // Puts the progress view in slot 1 of the mapped array; slot 0 holds the view that is cast
        // to AspectRatioFrameLayout.
        sViewsWithIds.put(R.id.progress, 1);
    }

    public ItemPagingProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // No variables to bind; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        // Mark everything dirty and request a rebind.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ItemPagingProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AspectRatioFrameLayout) bindings[0]
            , (ContentLoadingProgressBar) bindings[1]
            );
        // Clears the tag that was used to find this layout once the views are mapped, then records
        // the binding on the root and schedules the first rebind.
        this.aspectRatioLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is reported as set, and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no field change
        // ever triggers a rebind.
        return false;
    }
}
