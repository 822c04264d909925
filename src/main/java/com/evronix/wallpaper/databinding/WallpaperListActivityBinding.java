/*
 * Holds final references to the views of a screen: a toolbar, a back image, a title text, a second
 * image, a frame layout and an included list layout. The constructor sets each of them once from
 * the values that a concrete subclass passes in.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.BaseTextView;

public abstract class WallpaperListActivityBinding extends ViewDataBinding {
    public final FrameLayout banner;
    public final LayoutListBinding layoutList;
    public final AppCompatImageView imgBack;
    public final ImageView market;
    public final Toolbar toolbar;
    public final BaseTextView toolbarTitle;

    public WallpaperListActivityBinding(final Object bindingComponent, final View root,
        final int localFieldCount,
        final FrameLayout banner, final LayoutListBinding layoutList,
        final AppCompatImageView imgBack,
        final ImageView market, final Toolbar toolbar,
        final BaseTextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.layoutList = layoutList;
        // Registers the included binding under this one, so the included binding's rebind requests
        // go through this binding.
        setContainedBinding(this.layoutList);
        this.imgBack = imgBack;
        this.market = market;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
