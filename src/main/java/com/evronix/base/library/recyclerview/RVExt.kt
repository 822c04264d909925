/*
 * Installs a vertical GridLayoutManager whose per-position span widths come from the spanSize
 * lambda.
 */
package com.evronix.base.library.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setVerticalGridLayoutManager(spanCount: Int = 2, spanSize: (pos: Int) -> Int = { 1 }) {
    val mLayoutManager = GridLayoutManager(this.context, spanCount)
    mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With the default lambda each item takes one of spanCount columns, e.g. two per row
            // at spanCount 2.
            return spanSize(position)
        }
    }
    layoutManager = mLayoutManager
}
