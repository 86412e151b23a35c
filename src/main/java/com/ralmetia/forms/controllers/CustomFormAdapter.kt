package com.ralmetia.forms.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page is resumed; the other pages stay at most STARTED.
 */
internal class CustomFormAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
    private var mCount: Int = 0

    /** Returns the fragment for the given page sequence number */
    override fun getItem(position: Int): Fragment = CustomFormFragment.FACTORY.create(position)

    override fun getCount() = mCount

    /** Updates the count with a given value */
    fun setCount(value: Int) {
        mCount = value
        // ViewPager requires this call whenever the count changes, or it throws.
        notifyDataSetChanged()
    }
}
