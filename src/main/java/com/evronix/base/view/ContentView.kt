/*
 * Switches a view animator between content, loading, empty and error children and feeds pages of
 * list data into a recycler view inside the content child. addView recognizes each child by
 * matching its id to the ids read from attributes, and assigning state shows the matching child.
 * setLoadListener installs scroll pagination and requests the first page; the caller answers
 * through showData or setError, which fill or clear the adapter and pick the state. A
 * SwipeRefreshLayout parent found on attach routes pulls to the refresh listener.
 */
package com.evronix.base.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evronix.base.R
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.library.recyclerview.RVPaginationListener
import timber.log.Timber

class ContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MultiStateView(context, attrs),
        SwipeRefreshLayout.OnRefreshListener {

    enum class State {
        CONTENT,
        LOADING,
        EMPTY,
        ERROR
    }

    val noResourceId: Int = -1

    /**
     * The initializer does not run this setter, so until a state is assigned the animator shows
     * its first child; a state whose view was never added leaves the display unchanged.
     */
    var state: State = State.LOADING
        set(value) {
            field = value
            val displayedView = when (value) {
                State.CONTENT -> contentView
                State.LOADING -> loadingView
                State.EMPTY -> emptyView
                State.ERROR -> errorView
            }
            displayedView?.let { displayedChildId = it.id }
        }

    /**
     * These hold view ids, not inflated layouts: addView compares each child's id against them.
     */
    var contentLayoutId: Int = -1
    var loadingLayoutId: Int = -1
    var emptyLayoutId: Int = -1
    var errorLayoutId: Int = -1

    var paginationEnabled: Boolean = false
    var startPageNumber: Int = 0
    /**
     * Only read in onLoadMore: once set, later scroll triggers still record the page but request
     * nothing.
     */
    var paginationFinished: Boolean = false
    private var loadListener: OnLoadListener? = null
    private var refreshListener: ((ContentView) -> Unit)? = null

    var currentPage: Int = 0

    var paginationListener: RVPaginationListener? = null

    var contentView: View? = null
        private set

    var loadingView: View? = null
        private set

    var emptyView: View? = null
        private set

    var errorView: View? = null
        private set

    interface OnLoadListener {
        fun onLoad(view: ContentView, page: Int, totalItemCount: Int)
    }

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ContentView)
        contentLayoutId = a.getResourceId(R.styleable.ContentView_cvContentLayout, noResourceId)
        loadingLayoutId = a.getResourceId(R.styleable.ContentView_cvLoadingLayout, noResourceId)
        emptyLayoutId = a.getResourceId(R.styleable.ContentView_cvEmptyLayout, noResourceId)
        errorLayoutId = a.getResourceId(R.styleable.ContentView_cvErrorLayout, noResourceId)
        paginationEnabled = a.getBoolean(R.styleable.ContentView_cvPaginationEnabled, false)
        startPageNumber = a.getInt(R.styleable.ContentView_cvStartPageNumber, 0)
        a.recycle()

        // Building this view in code without a cvContentLayout attribute therefore always throws
        // here.
        if (contentLayoutId == noResourceId) {
            throw Resources.NotFoundException("Missing contentLayout!")
        }

        if (inAnimation == null) setInAnimation(context, R.anim.base_fade_in)
        if (outAnimation == null) setOutAnimation(context, R.anim.base_fade_out)
    }

    /**
     * Null when there is no recycler view or its adapter is not an RVAdapter; every adapter step
     * in this class is then skipped.
     */
    private fun getAdapter(): RVAdapter<RVModel>? = getRecyclerView()?.adapter as? RVAdapter<RVModel>

    private fun getRecyclerView(): RecyclerView? {
        return when {
            contentView is RecyclerView -> contentView as RecyclerView
            contentView is ViewGroup -> (contentView as ViewGroup).findViewById(R.id.recyclerview)
            else -> null
        }
    }

    private fun setLoadingStatus(loading: Boolean) {
        // Posted rather than run at once, so the adapter change happens after the current call,
        // such as the scroll callback in onLoadMore, returns; with no content view nothing is
        // posted.
        contentView?.post {
            getAdapter()?.onLoadingStateChanged(loading)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        when (child?.id) {
            contentLayoutId -> contentView = child
            loadingLayoutId -> loadingView = child
            emptyLayoutId -> emptyView = child
            errorLayoutId -> errorView = child
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the direct parent is checked, and only once; pull-to-refresh stays disabled until a
        // refresh listener exists.
        if (parent is SwipeRefreshLayout && swipeRefreshLayout == null) {
            swipeRefreshLayout = parent as? SwipeRefreshLayout
            swipeRefreshLayout?.setOnRefreshListener(this)
            swipeRefreshLayout?.isEnabled = refreshListener != null
        }
    }

    /**
     * showData calls this with null for null data; the list is emptied before the error child
     * shows, and a running refresh spinner stops.
     */
    fun setError(t: Throwable?) {
        Timber.e(t)
        getAdapter()?.clearItems()
        state = State.ERROR
        if (swipeRefreshLayout?.isRefreshing == true)
            swipeRefreshLayout?.isRefreshing = false
    }

    fun setRefreshListener(l: (ContentView) -> Unit) {
        // Before attachment there is no refresh layout yet; onAttachedToWindow enables it then
        // because the listener is already set.
        swipeRefreshLayout?.isEnabled = true
        refreshListener = l
    }

    fun setLoadListener(loadListener: OnLoadListener) {
        // Nothing is stored when pagination is off or no recycler view is found, so no page is
        // ever requested.
        if (!paginationEnabled) return
        getRecyclerView()?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager ?: LinearLayoutManager(context).also {
                it.orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = it
            }
            currentPage = startPageNumber
            paginationListener = object : RVPaginationListener(layoutManager, currentPage) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    currentPage = page
                    if (paginationFinished) return
                    setLoadingStatus(true)
                    this@ContentView.loadListener?.onLoad(this@ContentView, page, totalItemsCount)
                }
            }
            recyclerView.addOnScrollListener(paginationListener!!)
            this@ContentView.loadListener = loadListener
            // The first page is requested at once with a total of zero, for example page 0 when
            // startPageNumber is 0.
            loadListener.onLoad(this@ContentView, currentPage, 0)
        }
    }

    fun showData(data: List<RVModel>?, reset: Boolean = false) {
        // This hide is posted, so it reaches the adapter after the item changes made below.
        setLoadingStatus(false)
        // Null data is taken as a failure: the list is cleared and the error state shows.
        if (data == null) {
            setError(null)
            return
        }
        // With reset the page counter returns to the start and the list is replaced; otherwise the
        // current page decides. Example with startPageNumber 0: on page 0 the list is cleared then
        // filled, on page 3 the data is appended.
        if (reset) { // reset to start page
            currentPage = startPageNumber
            if (data.isEmpty()) {
                getAdapter()?.clearItems()
                state = State.EMPTY
            } else {
                getAdapter()?.updateItems(data)
                state = State.CONTENT
            }
        } else { // load more
            if (currentPage == startPageNumber) { // start page
                getAdapter()?.clearItems()
                if (data.isEmpty()) {
                    state = State.EMPTY
                } else {
                    getAdapter()?.addItems(data)
                    state = State.CONTENT
                }
            } else { // loadMore scrolling
                getAdapter()?.addItems(data)
                state = State.CONTENT
            }
        }
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun onRefresh() {
        // The spinner is hidden at once, before the listener runs, not when showData or setError
        // arrives.
        swipeRefreshLayout?.isRefreshing = false
        refreshListener?.invoke(this)
    }
}
