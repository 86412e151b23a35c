/*
 * Pager adapter that shows one ContactsFragment per ContactSource in sourceList, in list order.
 * Page titles and tab views both come from each source's titleRes. createTabView styles a tab's
 * text colour and background according to whether it is selected. The activity's type decides
 * whether each page opens in picker mode.
 */
package com.ralmetia.contacts.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.share.controllers.ChooseContactActivity
import app.contacts3.ContactSource
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import resources.ViewIds
import theme.ThemeColors

class ContactsPagerAdapter(
    private val activity: SNAppCompatActivity,
    private val sourceList: List<ContactSource>
    // 1: only the current fragment is resumed
) : FragmentStatePagerAdapter(activity.supportFragmentManager, 1) {

    /**
     * Builds a new fragment for each call. It is in picker mode only when the hosting activity is
     * a ChooseContactActivity.
     */
    override fun getItem(position: Int): Fragment {
        val source = sourceList[position]
        return ContactsFragment.newInstance(source, activity is ChooseContactActivity)
    }

    /**
     * The position must be a valid index into sourceList, or the lookup throws.
     */
    override fun getPageTitle(position: Int): String {
        return activity.getString(sourceList[position].titleRes)
    }

    /**
     * Does the same as createTabView.
     */
    fun getTabView(position: Int, isSelected: Boolean): View = createTabView(position, isSelected)

    fun createTabView(position: Int, isSelected: Boolean): View {
        // Inflated with no parent, so the caller attaches the returned view, for example to a tab.
        val view = LayoutInflater.from(activity).inflate(LayoutRes.contacts_tab_item, null)
        view.run {
            findViewById<TextView>(ViewIds.tab_title).apply {
                text = getPageTitle(position)
                // The selected colour goes through LoanListViewPagerAdapter.opaqueColor, while the
                // unselected colour is read as is.
                setTextColor(
                    if (isSelected)
                        LoanListViewPagerAdapter.opaqueColor(activity.resources, ThemeColors.selected_tab_text)
                    else
                        ResourcesCompat.getColor(activity.resources, ThemeColors.unselected_tab_text, null)
                )
            }
            findViewById<ConstraintLayout>(ViewIds.tab_background).apply {
                // The background drawable switches with isSelected, matching the text colour
                // above.
                background = ResourcesCompat.getDrawable(activity.resources,
                    if (isSelected) DrawableResources.tab_selected_background else DrawableResources.tab_unselected_background,
                    null)
            }
        }
        return view
    }

    /**
     * The page count matches the list, so position 0 is always the first source.
     */
    override fun getCount(): Int {
        return sourceList.size
    }
}
