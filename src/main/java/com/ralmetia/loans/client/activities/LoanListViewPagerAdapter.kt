/*
 * Supplies one fragment page and one custom tab view for each LoanType in sources, with page
 * titles read from the view model's live data for that source. getItem builds a LoanListFragment
 * and hands it the error and result callbacks as they stand at that moment. The activity's
 * setInitializer and setSelectionListener calls therefore need to come before pages are created.
 * createTabView styles the tab title and background by whether the tab is active.
 */
package com.ralmetia.loans.client.activities

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import colorutil.AlphaColor
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.loan.LoanType2 as LoanType
import app.attrs2.ResourceIdsA
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds3
import app.loans3.LoanSourceViewModel

class LoanListViewPagerAdapter(
    private val activity: SNAppCompatActivity,
    fragmentManager: FragmentManager,
    private val sources: List<LoanType>,
    private val viewModel: LoanSourceViewModel
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var initializer: ((Throwable) -> Unit)? = null
    private var selectionListener: ((Any?) -> Unit)? = null

    /**
     * FragmentPagerAdapter calls this only when no fragment is stored yet for the position.
     * Callbacks changed afterwards do not reach fragments that already exist.
     */
    override fun getItem(position: Int): Fragment {
        return LoanListFragment.newInstance(getSource(position))
            .apply {
                setErrorCallback(initializer)
                setResultCallback(selectionListener)
            }
    }

    fun createTabView(position: Int, active: Boolean): View {
        // Inflated with no parent, so layout params on the layout's root are not applied.
        val view = LayoutInflater.from(activity).inflate(LayoutRes.loanTab, null)
        view.findViewById<TextView>(ResourceIds3.tabTitle).apply {
            text = getPageTitle(position)
            setTextColor(
                if (active) {
                    // The selected colour is made opaque through opaqueColor, while the unselected
                    // colour is used with its own alpha.
                    opaqueColor(activity.resources, ResourceIdsA.tabSelectedText)
                } else {
                    ResourcesCompat.getColor(activity.resources, ResourceIdsA.tabUnselectedText, null)
                }
            )
        }
        view.findViewById<ConstraintLayout>(ResourceIds3.tabContainer).apply {
            background = ContextCompat.getDrawable(activity.applicationContext, if (active) DrawableResources.tabSelected else DrawableResources.tabUnselected)
        }

        return view
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside sources.
     */
    fun getSource(position: Int): LoanType {
        return sources[position]
    }

    fun setInitializer(initializer: ((Throwable) -> Unit)?) {
        this.initializer = initializer
    }

    fun setSelectionListener(selectionListener: ((Any?) -> Unit)?) {
        this.selectionListener = selectionListener
    }

    override fun getCount(): Int {
        return sources.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns null until the live data for that source holds a value.
        return viewModel.getLiveData(getSource(position)).value
    }

    companion object {

        fun resolveColor(res: Resources, colorId: Int): Int = opaqueColor(res, colorId)

        /**
         * For example, if value() returns 0x33AABBCC, the OR gives 0xFFAABBCC, and toInt keeps
         * those 32 bits as a negative Int.
         */
        fun opaqueColor(res: Resources, colorId: Int): Int {
            // forces the alpha channel to fully opaque
            return (AlphaColor(ResourcesCompat.getColor(res, colorId, null), 1).value() or 0xFF000000L).toInt()
        }

    }

}
