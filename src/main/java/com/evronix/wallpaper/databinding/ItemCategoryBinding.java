/*
 * Abstract holder for a category list item. It keeps the thumbnail and title views from a subclass
 * constructor and the Tag model that setCategory stores in mCategory, read back through
 * getCategory.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.AspectRatioImageView;
import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Tag;

public abstract class ItemCategoryBinding extends ViewDataBinding {
    public final AspectRatioImageView thumbnail;
    public final BaseTextView title;
    public Tag mCategory;

    public ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, AspectRatioImageView thumbnail, BaseTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.title = title;
    }

    public abstract void setCategory(Tag category);

    public Tag getCategory() {
      return mCategory;
    }

}
