/*
 * Binds a Tag to a category item. setCategory stores the model, marks bit 1 dirty and requests a
 * rebind, and executeBindings then reads the name and image from the Tag and pushes them to the
 * title and thumbnail. mapBindings fills three slots (root layout, thumbnail, title) from layout
 * tags, since sViewsWithIds is null.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evronix.base.view.AspectRatioImageView;
import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Tag;
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA;
import com.evronix.wallpaper.BR;

public class ItemCategoryBindingImpl extends ItemCategoryBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the category changed and bit 2 means a full rebind; executeBindings acts when
     * either is set.
     */
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;

    public ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    public ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AspectRatioImageView) bindings[1], (BaseTextView) bindings[2]);
        mDirtyFlags = -1L;
        thumbnail.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        title.setTag(null);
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
            // The snapshot and clear happen under the lock, so a setter that runs during this pass
            // marks a fresh change instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Tag category = mCategory;
        String categoryName = null;
        String categoryImage = null;
        // Mask 3 covers both bits, so the views are updated after invalidateAll or setCategory;
        // for example, flags 2 give 2 & 3 = 2, which is nonzero.
        long categoryValue = dirtyFlags & 3L;
        // A null category leaves name and image null, and the views are still updated, with null
        // values.
        if ((categoryValue != 0) && (category != null)) {

            categoryName = category.getName();
            categoryImage = category.getImage();
        }
        if (categoryValue != 0) {
            ImageViewBA.loadImage(thumbnail, categoryImage, null, null);
            TextViewBindingAdapter.setText(title, categoryName);
        }
    }

    @Override
    public void setCategory(Tag category) {
        mCategory = category;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property observers of the change before scheduling the pass.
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
        if (BR.category == variableId) {
            setCategory((Tag) variable);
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
