/*
 * Backs a ViewPager with one data-bound page per Image, inflating each page on demand in
 * instantiateItem and removing it in destroyItem. A page click hands the whole list and the tapped
 * index to the optional listener.
 */
package com.evronix.wallpaper.views.pages.fragments.latest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.ItemFeaturedVpaBinding
import com.evronix.wallpaper.datasource.model.Image

class FeaturedVPA(var clickListener: ViewPagerClickListener?) : PagerAdapter() {

    private var items: ArrayList<Image> = arrayListOf()

    /**
     * A non-empty list is appended after the current items instead of replacing them, while null
     * or empty clears them all.
     */
    fun setItems(list: List<Image>?) {
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        } else {
            items.clear()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val binding = DataBindingUtil.inflate<ItemFeaturedVpaBinding>(
            LayoutInflater.from(container.context),
            R.layout.item_featured_vpa,
            container,
            false
        )
        binding.image = item
        // The position is captured when the page is built, so the listener receives that index
        // into the live items list.
        binding.root.setOnClickListener {
            clickListener?.onItemClick(items, position)
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getCount(): Int = items.size

    /**
     * The key object returned by instantiateItem is the page view itself, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    interface ViewPagerClickListener {
        fun onItemClick(items: ArrayList<Image>, position: Int)
    }
}
