/*
 * Shows an Image in a grid cell by loading its thumbnail URL into imageView and setting likeButton
 * from its favorited flag. setImage and invalidateAll only record bits in mDirtyFlags and request
 * a rebind. The views change when executeBindings later copies and clears those bits under the
 * lock. The mapped slots are 0 for the root, 1 for the image view and 2 for the like button.
 */
package com.evronix.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.Image;
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA;
import com.like.LikeButton;
import com.evronix.wallpaper.BR;

public class ItemImageBindingImpl extends ItemImageBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 marks a new image and 0x2 a full refresh. The value -1 sets every bit until the
   * constructor narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public ItemImageBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemImageBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (LikeButton) bindings[2]
        , (ConstraintLayout) bindings[0]
    );
    this.imageView.setTag(null);
    this.likeButton.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public void setImage(Image Image) {
    this.mImage = Image;
    synchronized (this) {
      // Only bit 0x1 is raised, so the views update on the next binding pass and not here.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    Image image;
    synchronized (this) {
      // Zeroing under the lock lets a concurrent setImage raise a new bit and get its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    image = mImage;

    boolean likeButtonLiked = false;
    String imageViewContentUrl = null;
    Boolean imageFavorited = null;
    boolean imageFavoritedIsNull = false;

    // Either bit in mask 0x3 triggers a refresh. A null image leaves both the URL and the
    // favourite state null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (image != null) {
        imageViewContentUrl = image.getThumbnailUrl();
        imageFavorited = image.getFavorited();
      }
      imageFavoritedIsNull = imageFavorited == null;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= imageFavoritedIsNull ? 0x8L : 0x4L;
      }
    }

    // A missing favourite state leaves the button unliked
    if ((dirtyFlags & 0x3L) != 0 && !imageFavoritedIsNull) {
      // Unboxing happens only after the null check, so Boolean.TRUE gives a liked button and
      // Boolean.FALSE an unliked one.
      likeButtonLiked = imageFavorited;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewBA.loadImage(this.imageView, imageViewContentUrl, null, null);
      this.likeButton.setLiked(likeButtonLiked);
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
