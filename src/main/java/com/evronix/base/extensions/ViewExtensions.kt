/*
 * Helpers for views, toasts, dialogs and tabs. The button extensions wrap AlertDialog.Builder
 * setters so click lambdas receive only the DialogInterface. showDialog runs a caller-supplied
 * builder block, then creates the dialog, applies its cancel settings and shows it.
 */
package com.evronix.base.extensions

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun Context.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun AlertDialog.Builder.addPositiveButton(text: String, handleClick: (DialogInterface) -> Unit) {
    setPositiveButton(text) { dialog, _ ->
        handleClick(dialog)
    }
}

fun AlertDialog.Builder.addNegativeButton(
        text: String = "İptal",
        handleClick: (DialogInterface) -> Unit = {}
) {
    setNegativeButton(text) { dialog, _ ->
        handleClick(dialog)
    }
}

/**
 * Listeners are added in both directions, so a swipe selects the tab and a tab tap moves the
 * pager; each call adds another pair.
 */
fun ViewPager.linkTabLayout(tabs: TabLayout) {
    val viewPager = this
    addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
    tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
}

fun Context.showDialog(
        cancelable: Boolean = false,
        canceledOnTouchOutside: Boolean = false,
        builderFunction: AlertDialog.Builder.() -> Unit
): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builderFunction.invoke(builder)
    val dialog = builder.create()
    // These flags are set after the builder block has run, so they override any cancel setting the
    // block made on the builder.
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    dialog.show()
    return dialog
}
