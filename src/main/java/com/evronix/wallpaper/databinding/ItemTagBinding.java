/*
 * Base type for a tag chip binding. It holds the text view and the Tag last given to setTag, which
 * the subclass implements to show the tag's name.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evronix.base.view.BaseTextView;
import com.evronix.wallpaper.datasource.model.Tag;

public abstract class ItemTagBinding extends ViewDataBinding {
  public final BaseTextView textView;

  public Tag mTag;

  public ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setTag(Tag tag);

  public Tag getTag() {
    return mTag;
  }
}
