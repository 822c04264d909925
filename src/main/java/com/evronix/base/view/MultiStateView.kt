/*
 * Lets a ViewAnimator be switched by child view id instead of by index.
 */
package com.evronix.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewAnimator

open class MultiStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewAnimator(context, attrs) {

    var displayedChildId: Int
        get() = getChildAt(displayedChild).id
        set(id) {
            // An id of 0 or the already shown id is ignored; otherwise children are searched in
            // order, and an id none has throws.
            if (id != 0 && displayedChildId != id) {
                val limit = childCount
                for (i in 0 until limit) {
                    val view = getChildAt(i)
                    if (view.id == id) {
                        displayedChild = i
                        return
                    }
                }
                val r = resources
                throw IllegalStateException("No view with ID " + r.getResourceEntryName(id))
            }
        }
}
