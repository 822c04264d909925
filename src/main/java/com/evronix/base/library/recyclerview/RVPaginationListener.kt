package com.evronix.base.library.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class RVPaginationListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val startingPageIndex: Int
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var scrollOffset = 0
    /**
     * Counted in rows, then scaled to items for grids. Example: spanCount 3 gives 6.
     */
    private var visibleThreshold = 2
    /**
     * Starts true, so the first scroll only records the initial count and does not request a page.
     */
    var loading = true

    private var currentPage: Int = startingPageIndex

    /** Method called when recycler view should load more items.
     *
     * @param page Current page.
     * @param totalItemsCount Number of items loaded already.
     * @param view RecyclerView to access items.
     */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    init {
        if (layoutManager is GridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {

        // Throws if the RecyclerView's adapter is not an RVAdapter.
        val adapter = view.adapter as RVAdapter<*>
        // The footer row is not counted as loaded data.
        val totalItemCount = if (adapter.hasFooter()) layoutManager.itemCount - 1 else layoutManager.itemCount

        val lastVisibleItemPosition: Int
        if (layoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getLastVisiblePosition(lastVisibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition =
                (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        } else {
            // An unknown layout manager reports 0, so paging starts only when the list is shorter
            // than the threshold.
            lastVisibleItemPosition = 0
        }


        // If the total item count is lower than the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            currentPage = startingPageIndex
            previousTotal = totalItemCount
            // Loading is forced back on only for an empty list, so the next non-empty count counts
            // as a finished load.
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it’s still loading and the item count has grown, loading has finished
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // The page number goes up before the call, so the first request is startingPageIndex +
            // 1.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }

        scrollOffset += dy
    }

    /**
     * Returns the largest of the per-span last positions, or 0 when the array is empty.
     */
    fun getLastVisiblePosition(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

}
