/*
 * Shows a loan's related contacts as pages in a ViewPager, with a Compose top bar above them whose
 * back icon acts as a system back press. onCreate must run first, since it builds the lateinit
 * binding that every other method reads. It fixes the list of contact sources, then decides tab
 * styling from its size: one source hides the divider and skips tab setup, while more than one
 * calls initTabs. initTabs attaches custom tab views and a listener that calls updateTabColors on
 * each selection change. Finally the pager gets a RelatedContactsPagerAdapter built from the
 * sources and the loan id from the intent.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.avatar.BackButton as BackIcon
import widgets.ScreenTopBar
import app.contacts3.ContactSource
import app.di.ComponentInjector
import app.graphql.AnimRes
import app.graphql.DrawableResources
import res.ResourceIds
import app.loans.injection.ListHeaderContent
import app.ui.theme.AppColors
import app.ui.theme.ThemedSurface
import app.ui.util.hide
import app.ui.util.show
import colors.ColorResources
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.controllers.RelatedContactsPagerAdapter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import databinding.RelatedContactsMainBinding

class RelatedContactsMainActivity : SNAppCompatActivity() {
    private lateinit var binding: RelatedContactsMainBinding
    /**
     * Starts empty and is filled in onCreate before the size check and adapter creation that
     * depend on it.
     */
    private var partnerTypes = listOf<ContactSource>()

    /**
     * Gives each tab a custom view from the pager adapter, flagged by whether its index is the
     * current selection, so the first look matches what the listener later maintains; expects the
     * pager adapter to already be a RelatedContactsPagerAdapter.
     */
    private fun initTabs() {
        // Tab views are recolored whenever the selection changes.
        binding.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabColors()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabColors()
                }

                // Reselecting leaves the selection unchanged, so no restyle is needed.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )

        for (i in 0..partnerTypes.size) {
            val isSelected = binding.tabs.selectedTabPosition == i
            val tab = binding.tabs.getTabAt(i)
            tab?.customView = (binding.pager.adapter as RelatedContactsPagerAdapter).createTabView(i, isSelected)
        }
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectRelatedContactsMainActivity(this)
    }

    /**
     * Compares each tab index with the selected position: for selection 1, tab 1 gets the selected
     * background and opaque selected text color, and tabs 0 and 2 get the unselected ones; tabs
     * without a custom view or title TextView are passed over by the safe calls.
     */
    fun updateTabColors() {
        val selectedTabPosition = binding.tabs.selectedTabPosition
        for (i in 0..binding.tabs.tabCount) {
            val tab = binding.tabs.getTabAt(i)
            val tabView = tab?.customView
            val drawableResource = if (i == selectedTabPosition) {
                DrawableResources.tabSelectedBackground
            } else {
                DrawableResources.tabUnselectedBackground
            }
            tabView?.background = ContextCompat.getDrawable(applicationContext, drawableResource)

            tabView?.findViewById<TextView>(ResourceIds.tabTitle)?.setTextColor(
                if (i == selectedTabPosition) {
                    LoanListViewPagerAdapter.opaqueColor(
                        resources, ColorResources.selectedTextColor)
                } else {
                    ResourcesCompat.getColor(
                        resources, ColorResources.unselectedTextColor, null)
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RelatedContactsMainBinding.inflate(layoutInflater)
        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
        setContentView(binding.root)

        // With this one-element list, the size check below hides the divider and does not call
        // initTabs.
        partnerTypes = listOf(ContactSource.PARTNERS)

        binding.composeView.apply {
            setContent {
                // Releases the composition when the view tree's lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                ThemedSurface {
                    val systemUiController = rememberSystemUiController()
                    systemUiController.setSystemBarsColor(AppColors.systemBarsColor, darkIcons = true)
                    ScreenTopBar(
                        transparentBackground = true,
                        headerContent = ListHeaderContent.headerContent,
                        navIcon = {
                            BackIcon(it) {
                                // Goes through the dispatcher so any registered back callbacks run
                                // before the default finish.
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                    )
                }
            }
        }

        if (partnerTypes.size == 1) {
            binding.tabDivider.hide()
        } else {
            binding.tabDivider.show()
            initTabs()
        }

        // Is null when the extra is absent and is passed to the adapter as is.
        val loanGuid = intent.getStringExtra("LOAN_GUID")
        binding.pager.adapter = RelatedContactsPagerAdapter(this, partnerTypes, loanGuid)
        // Tabs are generated from the adapter's pages, so this has to follow the adapter
        // assignment.
        binding.tabs.setupWithViewPager(binding.pager)
    }
}
