package com.evronix.base.library.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Recyclerview holder that uses DataBinding.
 *
 * @param <T> Type of item model.
 * @param <DB> Type of data binding instance.
 */
abstract class RVHolder<T: RVModel, DB : ViewDataBinding>(val binding: DB) : RecyclerView.ViewHolder(binding.root) {

    /** Binds the data to the layout.
     *
     *
     * @param items All items.
     * @param position Position of this holder in the list.
     */
    abstract fun bind(items : List<T>, position: Int, listener: (RVListener)?)
}
