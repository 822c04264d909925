/*
 * Binds a screen by mapping eight views from the inflated layout, one of which is an included list
 * layout with its own binding, and keeps the two bindings in step. Invalidation, pending checks,
 * the lifecycle owner and binding execution are each handed on to the included binding after this
 * binding's own dirty flags are handled. A BR._all change in the included binding marks this
 * binding dirty.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evronix.base.view.BaseTextView;
import com.evronix.cartoon.wallpapers.R;
import com.evronix.wallpaper.BR;

public class WallpaperListActivityBindingImpl extends WallpaperListActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1, the LinearLayout, holds the include, whose binding is placed in slot 2 of the
        // eight-slot array.
        sIncludes.setIncludes(1, 
            new String[] {"layout_list"},
            new int[] {2},
            new int[] {R.layout.layout_list});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by view id, and slot 0 is the CoordinatorLayout root.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.market, 6);
        sViewsWithIds.put(R.id.banner, 7);
    }
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;
    public final LinearLayout mboundView1;

    public WallpaperListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public WallpaperListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed field: the included list binding at local field id 0, which is the
        // id onFieldChange checks for.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[7]
            , (LayoutListBinding) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[3]
            , (BaseTextView) bindings[5]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind; bit 0x1 is set only by onChangeLayoutList.
                mDirtyFlags = 0x4L;
        }
        layoutList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here, so this returns true
        // while the list layout still needs a rebind even when this binding's own flags are 0.
        if (layoutList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this binding's flags are cleared;
        // this binding copies nothing into views itself.
        executeBindingsOn(layoutList);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutList((LayoutListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutList(LayoutListBinding layoutList, int fieldId) {
        // Only a whole-object change is recorded. With the flags at 0, BR._all sets them to 0x1
        // and hasPendingBindings turns true; any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
