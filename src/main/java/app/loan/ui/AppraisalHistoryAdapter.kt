/*
 * Shows a loan's appraisals as expandable groups whose children are each appraisal's history
 * events, read directly from the Loan2 passed to setLoan. Group and child lookups go through
 * loan.appraisals and each appraisal's appraisalHistories, so every count is zero until a loan is
 * set. Each group expands itself as it is drawn, and unread events appear bold with a marker.
 * markChildRead flips an event to read, passes the event and the loan to the LoanManager, then
 * redraws the list.
 */
package app.loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.loan.Appraisal
import app.loan.AppraisalHistoryEvent
import app.loan.Loan2
import app.loans.LoanManager
import app.ui.util.DateParser

class AppraisalHistoryAdapter(context: Context, private val loanUtils: LoanManager) : BaseExpandableListAdapter() {

    /**
     * Null until setLoan is called; until then the count methods report zero groups and zero
     * children.
     */
    private var loan: Loan2? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getChild(groupPosition: Int, childPosition: Int): AppraisalHistoryEvent? {
        loan?.appraisals?.get(groupPosition)?.appraisalHistories?.let { return it[childPosition] } ?: return null
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Packs both positions into one id; for example, group 2, child 3 gives 203.
        return (groupPosition * 100 + childPosition).toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {

        val event = getChild(groupPosition, childPosition)
        val imagePath = event!!.imageUrl
        var layout = convertView

        // An image counts only when the event is viewable and its URL is neither empty nor the
        // literal text "null" in any letter case.
        val hasImage = event.viewable && imagePath.isNotEmpty() && !imagePath.equals("null", true)
        // In setTypeface, style 0 is normal and style 1 is bold, so unread events stand out.
        val typeface = if (event.servicerRead) { 0 } else { 1 }

        if (layout == null) {
            layout = inflater.inflate(LayoutRes.appraisal_history_item, parent, false)
        }

        layout!!.findViewById<TextView>(ResourceIds3.event_status).apply {
            text = event.statusDescription
            setTypeface(null, typeface)
        }

        layout.findViewById<TextView>(ResourceIds3.event_date).apply {
            if (hasImage) {
                setText(ResourceIds.appraisal_view_image)
            } else {
                text = DateParser.formatDate(event.eventTimestamp)
            }
            setTypeface(null, typeface)
        }

        (layout.findViewById<ImageView>(ResourceIds3.event_image)).visibility = if(hasImage) { View.VISIBLE } else { View.GONE }
        // The unread marker follows the same servicerRead flag as the bold text, so both clear
        // together after markChildRead.
        layout.findViewById<View>(ResourceIds3.event_unread).visibility = if (!event.servicerRead) { View.VISIBLE } else { View.GONE }
        return layout
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Be careful, lest this DIE!
        loan?.appraisals?.get(groupPosition)?.appraisalHistories?.let { return it.size } ?: return 0
    }

    override fun getGroup(groupPosition: Int): Appraisal? {
        // Be careful, lest this DIE!
        loan?.appraisals?.let { return it[groupPosition] } ?: return null
    }

    override fun getGroupCount(): Int {
        // Be careful, lest this DIE!
        loan?.appraisals?.let { return it.size } ?: return 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {

        var layout: View? = convertView
        // Numbers groups from the end: with 3 groups, position 0 is titled 3 and position 2 is
        // titled 1.
        val groupIndex = groupCount - groupPosition

        if (layout == null) {
            layout = inflater.inflate(LayoutRes.appraisal_group, parent, false)
        }

        layout!!.findViewById<TextView>(ResourceIds3.appraisal_group_header).text = layout.context.getString(ResourceIds.appraisal_group_title, groupIndex)
        (parent as ExpandableListView).expandGroup(groupPosition)
        return layout
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Selectable while the event is still unread or when it can be viewed
        val event = getChild(groupPosition, childPosition)
        return if (!event!!.servicerRead || event.viewable) {
            true
        } else {
            false
        }
    }

    fun markChildRead(groupPosition: Int, childPosition: Int) {

        val event = getChild(groupPosition, childPosition)

        // Only an unread event is changed, so repeat calls on the same event do nothing.
        if (!event!!.servicerRead) {
            // Display event as read
            event.servicerRead = true
            loanUtils.deleteEntry(event)
            loanUtils.dismiss(this.loan)
            // Force re-layout of all data
            notifyDataSetChanged()
        }
    }

    fun setLoan(loan: Loan2) {
        this.loan = loan
        // Force child and group views to recalculate
        notifyDataSetChanged()
    }
}
