/*
 * Binds a DoubleBanner to a banner item. setDoubleBanner stores it, marks bit 1 dirty and requests
 * a rebind, and executeBindings then loads the banner's image URL into the image view. Two slots
 * are mapped through layout tags, since sViewsWithIds is null: the root layout in slot 0 and the
 * image view in slot 1.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.DoubleBanner;
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA;
import com.evronix.wallpaper.BR;

public class ItemDoubleBannerBindingImpl extends ItemDoubleBannerBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is set by setDoubleBanner and bit 2 by invalidateAll; hasPendingBindings reports true
     * while either remains.
     */
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;

    public ItemDoubleBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    public ItemDoubleBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        mDirtyFlags = -1L;
        imageView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen together, so a setter that runs at the same time either
            // lands before the snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DoubleBanner doubleBanner = mDoubleBanner;
        String doubleBannerImageUrl = null;
        // For example, flags 1 after setDoubleBanner give 1 & 3 = 1, so the image is reloaded.
        long doubleBannerValue = dirtyFlags & 3L;
        if ((doubleBannerValue != 0) && (doubleBanner != null)) {
            doubleBannerImageUrl = doubleBanner.getImageUrl();
        }
        // Runs even when the banner is null, passing a null URL to loadImage.
        if (doubleBannerValue != 0) {
            ImageViewBA.loadImage(imageView, doubleBannerImageUrl, null, null);
        }
    }

    @Override
    public void setDoubleBanner(DoubleBanner doubleBanner) {
        mDoubleBanner = doubleBanner;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property observers, then schedules the pass that runs executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.doubleBanner == variableId) {
            setDoubleBanner((DoubleBanner) variable);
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
