/*
 * Serves a fixed list of fragments to a ViewPager, one page per element, so position must lie
 * within the list and the page count equals its size.
 */
package com.jalromex.xjpai.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class TabFragmentPagerAdapter(fm: FragmentManager, private val mlist: List<Fragment>) : FragmentPagerAdapter(fm) {

     override fun getItem(position: Int): Fragment {
        return mlist[position]
    }

    override fun getCount(): Int {
        return mlist.size
    }
}
