/*
 * Shows one pager page per ContactSource in sourceList, and each page is a RelatedContactsFragment
 * built for that source and the shared loanGuid. getCount, getPageTitle, getItem and createTabView
 * all use the same list index, so the list order sets both the page order and the tab order.
 * createTabView builds tab views whose text color and background follow the selected state.
 */
package com.ralmetia.loans.client.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.attrs2.ResourceIdsA
import app.contacts3.ContactSource
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds3
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.loans.client.fragments.RelatedContactsFragment

/**
 * Passing BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen reaches the resumed
 * state, and the other created pages stop at started.
 */
class RelatedContactsPagerAdapter(
    private val activity: SNAppCompatActivity,
    private val sourceList: List<ContactSource>,
    private val loanGuid: String?
) :
    FragmentPagerAdapter(
        activity.supportFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    override fun getCount(): Int {
        return sourceList.size
    }

    override fun getPageTitle(position: Int): String {
        return activity.getString(sourceList[position].titleRes)
    }

    override fun getItem(position: Int): Fragment {
        return RelatedContactsFragment.newInstance(sourceList[position], loanGuid)
    }

    fun createTabView(position: Int, selected: Boolean): View {
        // The view is inflated without a parent, so the caller must attach it. position must be a
        // valid index into sourceList, because getPageTitle indexes the list directly.
        val tabView = LayoutInflater.from(activity).inflate(LayoutRes.D3, null)
        val titleTextView = tabView.findViewById<TextView>(ResourceIds3.Xo)
        titleTextView.text = getPageTitle(position)

        val resources = activity.resources
        // When selected, the color comes from LoanListViewPagerAdapter.opaqueColor; otherwise it
        // is the plain resource color, resolved with no theme.
        val textColor =
            if (selected) LoanListViewPagerAdapter.opaqueColor(
                resources,
                ResourceIdsA.O
            ) else ResourcesCompat.getColor(
                resources,
                ResourceIdsA.y,
                null
            )
        titleTextView.setTextColor(textColor)

        val wrapper = tabView.findViewById<ConstraintLayout>(ResourceIds3.Wo)
        wrapper.background = ResourcesCompat.getDrawable(
            resources,
            if (selected) DrawableResources.a0 else DrawableResources.Z,
            null
        )

        return tabView
    }
}
