/*
 * Abstract holder for the image edit screen's views. It keeps final references to the crop view,
 * action button, progress bar and hint text that a subclass constructor passes in. It also holds
 * the bound Image, which subclasses store through setImage and callers read back through getImage.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.evronix.wallpaper.datasource.model.Image;
import com.evronix.wallpaper.helpers.cropper.CropView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ImageEditActivityBinding extends ViewDataBinding {
    public final CropView cropView;
    public final FloatingActionButton fab;
    public final ContentLoadingProgressBar progressBar;
    public final AppCompatTextView spinnerHint;
    /**
     * Set through setImage in a subclass, and null until then.
     */
    public Image mImage;

    public ImageEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CropView cropView, FloatingActionButton fab, ContentLoadingProgressBar progressBar, AppCompatTextView spinnerHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropView = cropView;
        this.fab = fab;
        this.progressBar = progressBar;
        this.spinnerHint = spinnerHint;
    }

    public abstract void setImage(Image image);

    public Image getImage() {
      return mImage;
    }

}
