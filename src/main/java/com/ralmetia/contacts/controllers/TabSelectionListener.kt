/*
 * Keeps the pager and the saved tab in step with TabLayout: selecting a tab moves
 * ProfileActivity's pager to it and stores the pager's position in viewModel.selectedTab, using 0
 * for a null tab.
 */
package com.ralmetia.contacts.controllers

import com.google.android.material.tabs.TabLayout
import databinding.ProfileBinding

internal class TabSelectionListener(
    private val binding: ProfileBinding,
    private val activity: ProfileActivity,
) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        binding.viewPager.currentItem = tab?.position ?: 0
        activity.viewModel.selectedTab = binding.viewPager.currentItem
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
