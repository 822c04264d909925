/*
 * Binds an Image to a content item. setImage marks bit 1 dirty and requests a rebind, and
 * executeBindings then loads the image URL, together with the thumbnail URL, through
 * loadImageWithAuth. It shows the frame only when the status is 1. The three mapped slots hold the
 * root layout, image view and frame, found through layout tags because sViewsWithIds is null.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.databinding.BaseViewBA;
import com.evronix.wallpaper.datasource.model.Image;
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA;
import com.evronix.wallpaper.BR;

public class ItemContentImageBindingImpl extends ItemContentImageBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;

    public ItemContentImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    public ItemContentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the frame and slot 1 the image view, so the argument order differs from the
        // slot order.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (AppCompatImageView) bindings[1]);
        mDirtyFlags = -1L;
        frameLayout.setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Image image = mImage;
        String imageImageUrl = null;
        Integer imageStatus = null;
        String imageThumbnailUrl = null;
        boolean imageStatusCommonPENDING = false;
        // Nonzero when setImage (bit 1) or invalidateAll (bit 2) has run since the last pass.
        long imageValue = dirtyFlags & 3L;
        if (imageValue != 0) {
            // A null image leaves the URLs and status null, and the views are still updated.
            if (image != null) {
                imageImageUrl = image.getImageUrl();
                imageStatus = image.getStatus();
                imageThumbnailUrl = image.getThumbnailUrl();
            }
            // safeUnbox maps a null status to 0, so a missing image or status hides the frame; for
            // example, status 1 gives true and status 3 gives false.
            imageStatusCommonPENDING = ViewDataBinding.safeUnbox(imageStatus) == 1;
        }
        if (imageValue != 0) {
            BaseViewBA.setViewVisible(frameLayout, imageStatusCommonPENDING);
            ImageViewBA.loadImageWithAuth(imageView, imageImageUrl, imageThumbnailUrl);
        }
    }

    @Override
    public void setImage(Image image) {
        mImage = image;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property observers before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.image == variableId) {
            setImage((Image) variable);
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
