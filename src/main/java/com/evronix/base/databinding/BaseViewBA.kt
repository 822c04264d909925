/*
 * Data binding mappings: onClick goes to setOnClickListener, selected on AppCompatRadioButton goes
 * to setChecked, and android:visible toggles VISIBLE or GONE.
 */
package com.evronix.base.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods

@BindingMethods(value = [
    BindingMethod(type = View::class, attribute = "onClick", method = "setOnClickListener"),
    BindingMethod(type = AppCompatRadioButton::class, attribute = "selected", method = "setChecked")])

object BaseViewBA {

    @JvmStatic
    @BindingAdapter("android:visible")
    fun setViewVisible(view: View, visible: Boolean) {
        // false uses GONE, so the view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }


}
