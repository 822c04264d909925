/*
 * Base type for a slider row binding. It exposes the card root and the ViewPager inside it and
 * keeps the Slider last handed to setSlider, which getSlider returns.
 */
package com.evronix.wallpaper.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evronix.wallpaper.datasource.model.Slider;

public abstract class ItemSliderRvaBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ViewPager viewpager;

  public ItemSliderRvaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.viewpager = viewPager;
  }

  public abstract void setSlider(Slider slider);

  /**
   * Written by the subclass's setSlider and read by no view binding.
   */
  public Slider mSlider;

  public Slider getSlider() {
    return mSlider;
  }
}
