/*
 * Binds an Image to a featured item made of a FrameLayout root with a picture and a title.
 * setImage and invalidateAll only record bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, and when any are set it loads the thumbnail
 * URL into the picture and the name into the title.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Image;
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA;
import com.evronix.wallpaper.BR;

public class ItemFeaturedVpaBindingImpl extends ItemFeaturedVpaBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-work bits: 0x1 means a new image and 0x2 a full refresh. Starting at -1 sets every
     * bit until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemFeaturedVpaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id table is given, so mapBindings finds the three views by their binding tags and
        // places them by slot: 0 the container, 1 the picture, 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemFeaturedVpaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (FrameLayout) bindings[0]
            , (BaseTextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views.
        this.picture.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
    public void setImage(Image Image) {
        this.mImage = Image;
        synchronized(this) {
            // The view is not touched here; the stored reference is read on the next
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setImage racing with this pass raises
            // a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Image image = mImage;
        String imageThumbnailUrl = null;
        String imageName = null;
        // Mask 0x3 covers both bits, so a new image and a full invalidation both refresh the
        // views. With a null image both values stay null and are passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (image != null) {
                imageThumbnailUrl = image.getThumbnailUrl();
                imageName = image.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBA.loadImage(this.picture, imageThumbnailUrl, null, null);
            TextViewBindingAdapter.setText(this.title, imageName);
        }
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
