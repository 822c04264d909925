package com.evronix.base.util

import android.os.Build
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

class ViewUtil {

    /** Set the start drawable of a text view.
     *
     * @param view Target view.
     * @param resId Drawable id to set.
     */
    fun setDrawableStart(view: TextView, @DrawableRes resId: Int) {
        val drawable = AppCompatResources.getDrawable(view.context, resId)
        // Sets the drawable on the left side for all API levels.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        if (Build.VERSION.SDK_INT >= 17) {
            // On API 17 and above it also sets the relative start, which follows the layout
            // direction in RTL.
            view.setCompoundDrawablesRelative(drawable, null, null, null)
        }
    }

    /** Set the end drawable of a text view.
     *
     * @param view Target view.
     * @param resId Drawable id to set.
     */
    fun setDrawableEnd(view: TextView, @DrawableRes resId: Int) {
        val drawable = AppCompatResources.getDrawable(view.context, resId)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        if (Build.VERSION.SDK_INT >= 17) {
            // Relative end, which becomes the left side in RTL layouts.
            view.setCompoundDrawablesRelative(null, null, drawable, null)
        }
    }
}
