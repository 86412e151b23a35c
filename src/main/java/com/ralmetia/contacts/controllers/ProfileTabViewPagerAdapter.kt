/*
 * Gives the profile tab pager a newly created fragment for each page, with the page count fixed
 * when the adapter is built.
 */
package com.ralmetia.contacts.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// behavior 1: only the current fragment is resumed
class ProfileTabViewPagerAdapter(manager: FragmentManager, private val size: Int) :
    FragmentStatePagerAdapter(manager, 1) {
    override fun getCount(): Int {
        return size
    }

    override fun getItem(position: Int): Fragment {
        // When size is above 1, page 0 is actions, page 1 is info and any later page is actions
        // again. When size is 1, the only page is info.
        return if (size > 1) {
            when (position) {
                0 -> ProfileActionsFragment.newInstance()
                1 -> ProfileInfoFragment.newInstance()
                else -> ProfileActionsFragment.newInstance()
            }

        } else ProfileInfoFragment.newInstance()
    }
}
