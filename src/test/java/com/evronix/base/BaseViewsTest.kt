package com.evronix.base

import android.app.Activity
import android.app.Application
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evronix.base.databinding.ItemPagingProgressBindingImpl
import com.evronix.base.library.recyclerview.RVAdapter
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.base.library.recyclerview.RVListener
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.view.AspectRatioFrameLayout
import com.evronix.base.view.AspectRatioImageView
import com.evronix.base.view.ContentView
import com.evronix.wallpaper.untilNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch

data class Item(val name: String) : RVModel

/** A plain adapter over [Item]s; its holders bind nothing, the tests read the adapter's items. */
class ItemAdapter(private val footer: Boolean = false) : RVAdapter<Item>() {
    override fun hasFooter() = footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVHolder<Item, *> =
        object : RVHolder<Item, ViewDataBinding>(ItemPagingProgressBindingImpl(null,
            View.inflate(parent.context, R.layout.item_paging_progress, null))) {
            override fun bind(items: List<Item>, position: Int, listener: RVListener?) {}
        }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewsTest {
    private lateinit var activity: Activity
    private lateinit var controller: ActivityController<Activity>
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: ItemAdapter

    private fun items(vararg names: String) = names.map { Item(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A ContentView as a layout declares it: its state attributes name the ids of its children. */
    private fun contentView(pagination: Boolean, footer: Boolean = false): ContentView {
        controller = Robolectric.buildActivity(Activity::class.java).setup()
        activity = controller.get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cvContentLayout, "@id/recyclerview")
            .addAttribute(R.attr.cvLoadingLayout, "@android:id/progress")
            .addAttribute(R.attr.cvEmptyLayout, "@android:id/empty")
            .addAttribute(R.attr.cvErrorLayout, "@android:id/message")
            .addAttribute(R.attr.cvPaginationEnabled, pagination.toString())
            .addAttribute(R.attr.cvStartPageNumber, "1")
            .build()
        val view = ContentView(activity, attrs)
        adapter = ItemAdapter(footer)
        recycler = RecyclerView(activity).apply { id = R.id.recyclerview; this.adapter = this@BaseViewsTest.adapter }
        view.addView(recycler)
        listOf(android.R.id.progress, android.R.id.empty, android.R.id.message).forEach {
            view.addView(View(activity).apply { id = it })
        }
        val refresh = SwipeRefreshLayout(activity)
        refresh.addView(view)
        activity.setContentView(refresh, FrameLayout.LayoutParams(400, 400))
        idle()
        return view
    }

    @Test
    fun contentViewSwitchesStatesWithTheData() {
        val view = contentView(pagination = false)
        view.state = ContentView.State.LOADING
        assertEquals(android.R.id.progress, view.displayedChildId)

        view.showData(items("a", "b"), reset = true)
        // the diff runs in the background and swaps the items on the main thread
        assertEquals(items("a", "b"), untilNotNull { adapter.getItems().takeIf { it.isNotEmpty() } })
        assertEquals(ContentView.State.CONTENT, view.state)
        assertEquals(R.id.recyclerview, view.displayedChildId)

        view.showData(emptyList(), reset = true)
        assertEquals(android.R.id.empty, view.displayedChildId)
        assertEquals(0, adapter.itemCount)

        adapter.setItems(items("x"))
        view.setError(RuntimeException("offline"))
        assertEquals(0, adapter.itemCount)
        assertEquals(android.R.id.message, view.displayedChildId)
        // null data is a failure too
        view.state = ContentView.State.CONTENT
        adapter.setItems(items("y"))
        view.showData(null)
        assertEquals(0, adapter.itemCount)
        assertEquals(ContentView.State.ERROR, view.state)
    }

    @Test
    fun contentViewRefreshCallsTheListenerAndStopsTheSpinner() {
        val view = contentView(pagination = false)
        var refreshed = 0
        view.setRefreshListener { refreshed++ }
        val swipe = view.parent as SwipeRefreshLayout
        assertTrue(swipe.isEnabled)
        swipe.isRefreshing = true
        view.onRefresh()
        assertEquals(1, refreshed)
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun contentViewPagesFromTheStartPageUntilFinished() {
        val view = contentView(pagination = true)
        val pages = mutableListOf<Pair<Int, Int>>()
        view.setLoadListener(object : ContentView.OnLoadListener {
            override fun onLoad(view: ContentView, page: Int, totalItemCount: Int) {
                pages += page to totalItemCount
            }
        })
        assertEquals(listOf(1 to 0), pages)

        view.showData(items("a", "b", "c"))
        idle()
        assertEquals(ContentView.State.CONTENT, view.state)
        recycler.scrollBy(0, 1)
        idle()
        assertEquals(listOf(1 to 0, 2 to 3), pages)
        // the next page adds to the first one; once finished, no page is asked for
        view.paginationFinished = true
        view.showData(items("d"))
        idle()
        recycler.scrollBy(0, 1)
        idle()
        assertEquals(items("a", "b", "c", "d"), adapter.getItems())
        assertEquals(2, pages.size)
        assertEquals(3, view.currentPage)
    }

    @Test
    fun paginationCountsItemsWithoutTheFooter() {
        val view = contentView(pagination = true, footer = true)
        val totals = mutableListOf<Int>()
        view.setLoadListener(object : ContentView.OnLoadListener {
            override fun onLoad(view: ContentView, page: Int, totalItemCount: Int) { totals += totalItemCount }
        })
        view.showData(items("a", "b", "c"))
        idle()
        recycler.scrollBy(0, 1)
        idle()
        assertEquals(listOf(0, 2), totals)
    }

    @Test
    fun aPendingDiffNeverUndoesALaterSetAddOrClear() {
        contentView(pagination = false)
        // the diffs run one after another: once a later task has run, each one has posted its result
        fun settled() = CountDownLatch(1).also { done -> AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() } }.await().also { idle() }
        adapter.setItems(items("a"))
        adapter.updateItems(items("b", "c"))
        adapter.setItems(items("d"))
        settled()
        assertEquals(items("d"), adapter.getItems())
        adapter.updateItems(items("e"))
        adapter.clearItems()
        settled()
        assertEquals(0, adapter.itemCount)
        adapter.updateItems(items("f"))
        adapter.addItems(items("g"))
        settled()
        assertEquals(items("g"), adapter.getItems())
    }

    @Test
    fun aspectRatioViewsMadeInCodeAreSquare() {
        val context = RuntimeEnvironment.getApplication()
        listOf(AspectRatioImageView(context), AspectRatioFrameLayout(context)).forEach {
            it.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            assertEquals(300, it.measuredHeight)
        }
    }
}
