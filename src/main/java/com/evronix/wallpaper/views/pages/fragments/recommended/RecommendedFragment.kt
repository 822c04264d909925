/*
 * Shows recommended apps in a single-column grid, with the view model and adapter supplied by
 * Koin. The RecyclerView is set up once the activity exists. Loading starts only on first
 * visibility, when the view model is handed to the state view as its load listener.
 */
package com.evronix.wallpaper.views.pages.fragments.recommended

import android.os.Bundle
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseFragment
import com.evronix.base.library.recyclerview.setVerticalGridLayoutManager
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.LayoutListBinding
import com.evronix.wallpaper.views.pages.AWRVA
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.layout_list)
class RecommendedFragment : BaseFragment() {

    companion object {
        // Created without arguments, the bundle stays empty
        fun newInstance(): RecommendedFragment {
            // Builds the fragment through its no-argument constructor by reflection.
            return RecommendedFragment::class.java.newInstance()
        }
    }

    private val viewModel by viewModel<RecommendedFragmentViewModel>()
    private val adapter by inject<AWRVA>()

    private lateinit var binding: LayoutListBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding = getBinding() as LayoutListBinding

        binding.recyclerview.apply {
            setVerticalGridLayoutManager(1)
            this.adapter = this@RecommendedFragment.adapter
        }
    }

    /**
     * This relies on binding having been assigned in onActivityCreated; if it ran earlier, reading
     * the lateinit would throw.
     */
    override fun onFirstVisible() {
        binding.stateView.setLoadListener(viewModel)
    }

    override fun onReleaseViews() {}
}
