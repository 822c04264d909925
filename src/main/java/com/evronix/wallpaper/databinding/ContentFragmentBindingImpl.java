/*
 * Binds the content fragment's scroll-view root. It finds 14 views by id, plus emptyLayout and
 * imageView in slots 1 and 2, and passes them to ContentFragmentBinding. When the relevant dirty
 * bits are set, executeBindings reads mImage and pushes three things into those two views:
 * visibility from the image's status, and its image and thumbnail URLs.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.cartoon.wallpapers.R;

public class ContentFragmentBindingImpl extends ContentFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 3 to 16, and slot 0 is the root. Slots 1 and 2 have no entry here; they
        // are emptyLayout and imageView, the two views executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.btn_group, 4);
        sViewsWithIds.put(R.id.tv_favorites, 5);
        sViewsWithIds.put(R.id.tv_download, 6);
        sViewsWithIds.put(R.id.tv_set, 7);
        sViewsWithIds.put(R.id.tv_share, 8);
        sViewsWithIds.put(R.id.loading, 9);
        // This progress id comes from another library's R class, not from the app's own R.
        sViewsWithIds.put(com.mopub.mobileads.R.id.progress, 10);
        sViewsWithIds.put(R.id.divider2, 11);
        sViewsWithIds.put(R.id.recyclerview_tags, 12);
        sViewsWithIds.put(R.id.divider4, 13);
        sViewsWithIds.put(R.id.tv_suggest, 14);
        sViewsWithIds.put(R.id.recyclerview_suggested, 15);
        sViewsWithIds.put(R.id.banner_bottom, 16);
    }
    // views
    public final androidx.core.widget.NestedScrollView rootScrollView;

    public ContentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 17 covers slots 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ContentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.evronix.base.view.BaseTextView) bindings[6]
            , (com.evronix.base.view.BaseTextView) bindings[5]
            , (com.evronix.base.view.BaseTextView) bindings[7]
            , (com.evronix.base.view.BaseTextView) bindings[8]
            , (com.evronix.base.view.BaseTextView) bindings[14]
            );
        // These clears run for slots 1 and 2 and for the root. The tags of the views that have ids
        // are left alone.
        this.emptyLayout.setTag(null);
        this.imageView.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests the mask 0x5, which is bits 0 and 2. Here 0x4 & 0x5 = 4,
                // which is not zero, so the first pass after construction or invalidation binds
                // both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A flag set by another thread after
            // the copy stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = null;
        // mImage is read once, outside the lock. This pass uses that one value even if the field
        // changes partway through.
        com.evronix.wallpaper.datasource.model.Image image = mImage;
        int imageStatus = 0;
        boolean imageView1sGoneImage = false;
        java.lang.String authImageViewErrorImageUrl = null;
        java.lang.Integer imageStatus2 = null;

        if ((dirtyFlags & 0x5L) != 0) {



                    // read image
                    imageUrl = null;
                    authImageViewErrorImageUrl = null;
                    // With a null image, both URLs stay null and imageStatus2 stays null.
                    // safeUnbox then turns that null into 0.
                    if (image != null) {
                        // read image.imageUrl
                        imageUrl = image.getImageUrl();
                        // read image.thumbnailUrl
                        authImageViewErrorImageUrl = image.getThumbnailUrl();
                        // read image.status
                        imageStatus2 = image.getStatus();
                    }


                    // read imageStatus
                    imageStatus = safeUnbox(imageStatus2);
                    // read imageStatus == 1
                    imageView1sGoneImage = (imageStatus) == (1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both view writes use the same mask, so visibility and the image load always update
            // together in one pass.
            com.evronix.base.databinding.BaseViewBA.setViewVisible(this.emptyLayout, imageView1sGoneImage);
            com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA.loadImageWithAuth(this.imageView, imageUrl, authImageViewErrorImageUrl);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
