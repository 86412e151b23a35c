package com.ralmetia.contacts.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.g0_2

// behavior 1: only the current fragment is resumed
class ProfileTabViewPagerAdapter(manager: FragmentManager, private val size: Int) :
    g0_2(manager, 1) {
    override fun getCount(): Int {
        return size
    }

    override fun a(position: Int): Fragment {
        return if (size > 1) {
            when (position) {
                0 -> ProfileActionsFragment.newInstance()
                1 -> ProfileInfoFragment.newInstance()
                else -> ProfileActionsFragment.newInstance()
            }

        } else ProfileInfoFragment.newInstance()
    }
}
