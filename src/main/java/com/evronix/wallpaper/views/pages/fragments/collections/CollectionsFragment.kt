/*
 * Shows collections in a two-column grid with a visible fast scroller. Once the activity exists,
 * it binds the list layout, attaches a Koin-provided adapter and links the scroller to the
 * recycler. On first visibility, it gives the state view to its view model, which fetches the rows
 * and shows them there.
 */
package com.evronix.wallpaper.views.pages.fragments.collections

import android.os.Bundle
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseFragment
import com.evronix.base.extensions.setVisible
import com.evronix.base.library.recyclerview.setVerticalGridLayoutManager
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.LayoutListBinding
import com.evronix.wallpaper.views.pages.AWRVA
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.layout_list)
class CollectionsFragment : BaseFragment() {
    private val viewModel: CollectionsFragmentViewModel by viewModel()
    /**
     * Resolved from Koin on first access in onActivityCreated, then shared as the recycler's
     * adapter.
     */
    private val adapter by lazy { get<AWRVA>() }

    lateinit var listBinding: LayoutListBinding

    companion object {
        fun newInstance(): CollectionsFragment {
            val f = CollectionsFragment::class.java.newInstance()
            val args = Bundle()
            if (!args.isEmpty) {
                f.arguments = args
            }

            return f
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigned here so onFirstVisible can use the lateinit binding without throwing.
        listBinding = getBinding()
        listBinding.recyclerview.setVerticalGridLayoutManager(2)
        listBinding.recyclerview.adapter = adapter
        // The scroller is bound to the recycler before being made visible, so it tracks this
        // list's position.
        listBinding.fastscroll.setRecyclerView(listBinding.recyclerview)
        listBinding.fastscroll.setVisible()
    }

    override fun onFirstVisible() {
        // Defers the fetch until the page is first shown; the state view invokes onLoad on the
        // view model.
        listBinding.stateView.setLoadListener(viewModel)
    }

    override fun onReleaseViews() {}
}
