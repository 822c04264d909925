/*
 * Converts between dp and px by system density, truncating: 10 dp at density 2.625 gives 26.
 */
package com.evronix.base.extensions

import android.content.res.Resources

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
