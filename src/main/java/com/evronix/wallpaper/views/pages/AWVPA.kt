/*
 * Supplies a fixed list of fragments to a FragmentPagerAdapter, one page per fragment, in list
 * order.
 */
package com.evronix.wallpaper.views.pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AWVPA(
    fm: FragmentManager,
    private val fragmentList: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getCount() = fragmentList.size

    override fun getItem(position: Int) = fragmentList[position]
}
