/*
 * Concrete binding for the image edit screen. mapBindings walks the inflated tree into a five-slot
 * array: the root frame goes in slot 0, and sViewsWithIds places the crop view, progress bar, hint
 * and button in slots 1 to 4. The image variable is only stored, and executeBindings only clears
 * the dirty flags, so no view is updated from the model.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.cartoon.wallpapers.R;
import com.evronix.wallpaper.datasource.model.Image;
import com.evronix.wallpaper.helpers.cropper.CropView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evronix.wallpaper.BR;

public class ImageEditActivityBindingImpl extends ImageEditActivityBinding {
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids to their slot in the bindings array; the progress slot uses an id from another
     * package's R class, not the app's.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work: invalidateAll sets it to 2 and executeBindings resets it to 0, and
     * hasPendingBindings reports true while it is nonzero.
     */
    public long mDirtyFlags;
    public final FrameLayout frameLayout;

    public ImageEditActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    public ImageEditActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CropView) bindings[1], (FloatingActionButton) bindings[4], (ContentLoadingProgressBar) bindings[2], (AppCompatTextView) bindings[3]);
        // Starts with every bit set; invalidateAll below then replaces it with 2 and schedules the
        // first binding pass.
        mDirtyFlags = -1L;
        frameLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        frameLayout.setTag(null);
        // Stores this binding in the root's tag so it can be looked up from the view.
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
    public void setImage(Image image) {
        // Only stores the image; no dirty bit is set and no rebind is requested.
        mImage = image;
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_view, 1);
        sViewsWithIds.put(com.mopub.mobileads.R.id.progress, 2);
        sViewsWithIds.put(R.id.spinner_hint, 3);
        sViewsWithIds.put(R.id.fab, 4);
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
