/*
 * Shows categories in a two-column grid. Once the activity exists, it binds the list layout and
 * attaches a Koin-provided adapter. On first visibility, it hands the state view to its view
 * model, which loads the rows and pushes them into that view.
 */
package com.evronix.wallpaper.views.pages.fragments.categories

import android.os.Bundle
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseFragment
import com.evronix.base.library.recyclerview.setVerticalGridLayoutManager
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.LayoutListBinding
import com.evronix.wallpaper.views.pages.AWRVA
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.layout_list)
class CategoriesFragment : BaseFragment() {
    private val viewModel: CategoriesFragmentViewModel by viewModel()
    /**
     * Resolved from Koin on first access, which happens in onActivityCreated when it is attached
     * to the recycler.
     */
    private val adapter by lazy { get<AWRVA>() }

    lateinit var listBinding: LayoutListBinding

    companion object {
        fun newInstance(): CategoriesFragment {
            val f = CategoriesFragment::class.java.newInstance()
            val args = Bundle()
            if (!args.isEmpty) {
                f.arguments = args
            }

            return f
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding must be set here, before onFirstVisible reads it, or that lateinit access
        // would throw.
        listBinding = getBinding()
        listBinding.recyclerview.setVerticalGridLayoutManager(2)
        listBinding.recyclerview.adapter = adapter
    }

    override fun onFirstVisible() {
        // Loading is deferred until the page is first shown; the state view then calls the view
        // model's onLoad with itself as the target.
        listBinding.stateView.setLoadListener(viewModel)
    }

    override fun onReleaseViews() {}
}
