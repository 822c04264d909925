/*
 * Binds an Image to a two-image preview. setImage marks bit 1 dirty and requests a rebind.
 * executeBindings then picks the button icon from the image status, loads the image URL into the
 * first image and phone frame views, and loads the lock image URL into the second image.
 * mapBindings fills six slots: slots 0 to 4 come from layout tags and slot 5 from sViewsWithIds.
 */
package com.evronix.wallpaper.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.evronix.cartoon.wallpapers.R;
import com.evronix.wallpaper.datasource.model.Image;
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evronix.wallpaper.BR;

public class ItemDoubleImageBindingImpl extends ItemDoubleImageBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Filled from slot 1 and loaded with the same URL as firstImage.
     */
    public final AppCompatImageView phoneFrame;

    public ItemDoubleImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    public ItemDoubleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, registered by id in the static block, becomes ivDoubleLock; executeBindings does
        // not update it.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FloatingActionButton) bindings[4], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5]);
        mDirtyFlags = -1L;
        container.setTag(null);
        fab.setTag(null);
        firstImage.setTag(null);
        secondImage.setTag(null);
        phoneFrame = (AppCompatImageView) bindings[1];
        phoneFrame.setTag(null);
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
        String imageLockImageUrl = null;
        Drawable fabAndroidDrawableIcDonePray = null;
        Integer imageStatus = null;
        boolean imageStatusCommonPURCHASED = false;
        // Nonzero after setImage (1) or invalidateAll (2); for example, flags 3 still give 3 & 3 =
        // 3.
        long imageValue = dirtyFlags & 3L;
        if (imageValue != 0) {
            // A null image leaves both URLs and the status null.
            if (image != null) {
                imageImageUrl = image.getImageUrl();
                imageStatus = image.getStatus();
                imageLockImageUrl = image.getLockImageUrl();
            }
            // safeUnbox turns a null status into 0, so only status 3 gives true; for example, a
            // null status gives 0, which is false.
            imageStatusCommonPURCHASED = ViewDataBinding.safeUnbox(imageStatus) == 3;
            if (imageValue != 0) {
                dirtyFlags |= imageStatusCommonPURCHASED ? 8L : 4L;
            }
            // status 3 shows the play icon, any other status the done icon
            fabAndroidDrawableIcDonePray = ViewDataBinding.getDrawableFromResource(fab, imageStatusCommonPURCHASED ? R.drawable.ic_play_arrow_white_32dp : R.drawable.ic_done_white_32dp);
        }
        // Uses the same mask as imageValue, so the icon and all three images are updated on every
        // pass that follows a setter or invalidateAll; with a null image the icon is the done
        // drawable.
        if ((dirtyFlags & 3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(fab, fabAndroidDrawableIcDonePray);
            ImageViewBA.loadImage(firstImage, imageImageUrl, null, null);
            ImageViewBA.loadImage(secondImage, imageLockImageUrl, null, null);
            ImageViewBA.loadImage(phoneFrame, imageImageUrl, null, null);
        }
    }

    @Override
    public void setImage(Image image) {
        mImage = image;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property observers before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Only this view is found by id; the other slots are filled through layout tags.
        sViewsWithIds.put(R.id.iv_phone_frame, 5);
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
