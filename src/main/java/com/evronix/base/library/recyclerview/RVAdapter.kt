package com.evronix.base.library.recyclerview

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Advanced recyclerview adapter with DataBinding and DiffUtil.
 *
 * @param <T> : The model type
 */
abstract class RVAdapter<T: RVModel>(list: List<T>? = null, private var listener: RVListener? = null) : RecyclerView.Adapter<RVHolder<T, * >>() {

    /**
     * Backing list shown by the adapter. Holders receive this same list, so it may only be changed
     * together with a notify call.
     */
    private val items = ArrayList<T>()
    /**
     * Generation number for updateItems; each new diff run or clear bumps it, so an older
     * background result can tell it is stale.
     */
    private var updateCounter = 0
    /**
     * When false, updates bypass DiffUtil and positions double as stable ids.
     */
    private var diffEnabled = true

    //<editor-fold desc="Lifecycle methods">

    init {
        list?.let { items.addAll(it) }
    }

    override fun getItemCount() = items.size

    /**
     * With stable ids on, the id is just the position, so an item's id changes whenever it moves.
     */
    override fun getItemId(p0: Int): Long = if (diffEnabled) {
        super.getItemId(p0)
    }
    else {
        p0.toLong()
    }

    override fun onBindViewHolder(holder: RVHolder<T, * >, position: Int) {
        holder.bind(items, position, listener)
    }

    //</editor-fold>

    //<editor-fold desc="Public methods">

    /**
     * Disables the DiffUtil mechanism of this adapter and enables stable ids.
     */
    fun disableDiff() {
        diffEnabled = false
        setHasStableIds(true)
    }

    fun getItems() = items

    /**
     * A null list is ignored and leaves the current items untouched; an empty list clears them.
     */
    fun setItems(list: List<T>?) {
        list?.let {
            updateCounter++
            items.clear()
            items.addAll(list)

            notifyDataSetChanged()
        }
    }

    fun addItems(list: List<T>?) {
        list?.let {
            // Read the old size before adding, because the inserted range starts there. Example: 5
            // items plus 3 new gives an insert at 5, count 3.
            val itemCount = itemCount
            updateCounter++
            items.addAll(list)

            notifyItemRangeInserted(itemCount, list.size)
        }
    }

    fun getItem(position: Int) = items[position]

    /**
     * Update items using Diff mechanism.
     *
     * Insert, change or delete of items will be detected and animation is applied. Override
     * the method areItemsTheSame() to identify the view item.
     *
     * Note: If diff is disabled, this methods will only set the new items.
     *
     * @param list: New list to replace the old one.
     */
    fun updateItems(list: List<T>?) {
        if (!diffEnabled) {
            setItems(list)
            return
        }
        if (list.isNullOrEmpty()) {
            // invalidate any pending diff so it cannot overwrite the cleared list
            updateCounter++
            items.clear()
            notifyDataSetChanged()
        } else {
            // The task is an anonymous inner object and holds the adapter until onPostExecute
            // runs.
            val async = @SuppressLint("StaticFieldLeak")
            object : AsyncTask < Void, Void, DiffUtil.DiffResult>() {

                // Taken when the task is built on the caller's thread, so tasks are numbered in
                // call order.
                val counter = ++updateCounter
                val oldItems = getItemsCopy()

                override fun doInBackground(vararg p0: Void?): DiffUtil.DiffResult {
                    // Diffs against the copy taken on the caller's thread; items is
                    // only replaced later in onPostExecute.
                    val diffCallback =
                        RVDiffUtil(
                            oldItems,
                            list
                        )
                    return DiffUtil.calculateDiff(diffCallback)
                }

                override fun onPostExecute(result: DiffUtil.DiffResult) {
                    // A newer update or a clear has run since this task started, so this result no
                    // longer matches the items.
                    if (counter != updateCounter) {
                        // return to ensure we only process the result from the most recent
                        // AsyncTask.
                        return
                    }

                    // Items must be swapped before dispatching, so rebinds triggered by the
                    // dispatch read the new list.
                    items.clear()
                    items.addAll(list)

                    result.dispatchUpdatesTo(this@RVAdapter)
                }

            }
            async.execute()
        }
    }

    /**
     * Gives a separate list, so later changes to the adapter's items do not show up in it.
     */
    fun getItemsCopy()
        : ArrayList<T> {
        val list = ArrayList<T>()
        list.addAll(getItems())
        return list
    }

    fun clearItems() {
        // Read before clearing, because the removed range needs the old count.
        val size = itemCount
        updateCounter++
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun setListener(listener: RVListener?) {
        this.listener = listener
    }

    //</editor-fold>

    //<editor-fold desc="Protected methods">

    fun < DB : ViewDataBinding >  inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): DB {
        return DataBindingUtil.inflate<DB >(
            LayoutInflater.from(parent.context),
                layoutRes, parent, false)
    }

    /** Notify the adapter about loading state.
     *
     * Can be used to show or hide a progress bar.
     * @param loading Whether loading is active.
     */
    open fun onLoadingStateChanged(loading: Boolean) {}

    /** Tests if adapter has footer.
     *
     */
    open fun hasFooter(): Boolean {return false}

    /** Tests if two adapter items are the same.
     *
     * If two items are the same, the diff util will proceed and compare
     * the contents. If not, it will delete the old item an add a new one.
     *
     * @param o Old item
     * @param n New item
     * @return True if items are the same otherwise false.
     */
    open fun areItemsTheSame(o: T, n: T): Boolean {
        // Default identity is equals(), so an item whose content changes is treated as a remove
        // plus an insert unless this is overridden.
        return o.equals(n)
    }

    /** Tests if to instances of the same adapter item have the same content.
     *
     * @return True if the items have the same content otherwise false.
     */
    open fun areContentsTheSame(o: T, n: T): Boolean {
        return o.equals(n)
    }

    //</editor-fold>

    //<editor-fold desc="DiffUtil"

    private inner class RVDiffUtil internal constructor(
        val oldList: List<T>,
        val newList: List<T>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            return this@RVAdapter.areItemsTheSame(oldList[oldPos], newList[newPos])
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            return this@RVAdapter.areContentsTheSame(oldList[oldPos], newList[newPos])
        }
    }

    //</editor-fold>
}
