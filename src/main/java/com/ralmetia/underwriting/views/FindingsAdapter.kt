/*
 * Shows underwriting findings as one flat list with collapsible sections. FindingsData rebuilds
 * that list on every call: a title string, the recommendation, the summary entries, then each
 * section header followed by its rows only while that header is expanded. getItemViewType maps
 * each item's class to a numbered view type, and onCreateViewHolder maps that number to a layout,
 * so the two when blocks must stay in step. Clicking a section header flips its flag in
 * headerCollapsed and refreshes the whole list, which changes the item count.
 */
package com.ralmetia.underwriting.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.detail.BaseViewHolder
import app.detail.DetailItemViewHolder
import app.detail.EmptyViewHolder
import app.detail.HeaderViewHolder
import app.du.message.AusEligibility
import app.du.message.DuMessage
import app.graphql.LayoutRes
import com.ralmetia.snui.widget.SNUIInput

class FindingsAdapter(private val context: Context, private var data: FindingsData) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data.buildItems()[position]
        // Non-header items find no key here and read false. The value is only used in the header
        // branch below.
        var collapsed = data.headerCollapsed[item] == true
        holder.bind(item)
        // Position 0 is the title string, which gets no collapse state and no click handler.
        if (holder is HeaderViewHolder && position > 0) {
            holder.setCollapsed(collapsed)
            if (item is String) {
                holder.itemView.setOnClickListener {
                    collapsed = !collapsed
                    data.headerCollapsed[item] = collapsed
                    holder.setCollapsed(collapsed)
                    // A full refresh is needed because toggling adds or removes the section's rows
                    // and shifts every later position.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> HeaderViewHolder(View.inflate(context, LayoutRes.findingsTitleHeader, null))
            2 -> HeaderViewHolder(View.inflate(context, LayoutRes.findingsSectionHeader, null))
            3 -> DetailItemViewHolder(SNUIInput(context))
            4 -> DetailItemViewHolder(View.inflate(context, LayoutRes.findingsMessageItem, null))
            5 -> DetailItemViewHolder(View.inflate(context, LayoutRes.findingsRecommendationItem, null))
            6 -> DetailItemViewHolder(SNUIInput(context))
            7 -> DetailItemViewHolder(View.inflate(context, LayoutRes.findingsTotalItem, null))
            8 -> DetailItemViewHolder(View.inflate(context, LayoutRes.findingsItemList, null))
            9 -> DetailItemViewHolder(LinearLayout(context))
            10 -> DetailItemViewHolder(View.inflate(context, LayoutRes.findingsRowItem, null))
            11 -> DetailItemViewHolder(View.inflate(context, LayoutRes.findingsNameValueItem, null))
            12 -> DetailItemViewHolder(View.inflate(context, LayoutRes.findingsLookupItem, null))
            else -> EmptyViewHolder(View(context))
        }
    }

    override fun getItemCount(): Int = data.buildItems().size

    override fun getItemViewType(position: Int): Int {
        val items = data.buildItems()
        val item = items[position]
        // Checks run top to bottom, so an item matching several types takes the first match.
        // Anything unmatched gets the default type 0, which onCreateViewHolder turns into an empty
        // view.
        return when (item) {
            is String -> if (position == 0) 1 else 2
            is AusEligibility.Table.Detail -> 3
            is AusEligibility.AusRecommendation -> 5
            is DuMessage -> 4
            is AusEligibility.Table.Header -> 6
            is AusEligibility.Table.Total -> 7
            is AusEligibility.Items -> 8
            is AusEligibility.Reasons -> 9
            is AusEligibility.Row -> 10
            is AusEligibility.NameValue -> 11
            is AusEligibility.Lookup -> 12
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Duplicate strings in headerList share one collapse flag, so toggling one toggles both.
     */
    class FindingsData(private val recommendation: AusEligibility.AusRecommendation, private val summaryList: List<AusEligibility>, private val headerList: List<String>, private val dataMap: Map<String, List<Any>>) {
        // true while a header's rows are hidden; every header starts collapsed
        val headerCollapsed = headerList.associateWith { true }.toMutableMap()

        /**
         * Example: two summary entries plus header A (expanded, three rows) and header B give
         * title, recommendation, two summaries, A, its three rows, then B, for nine items. With A
         * collapsed, the list has six.
         */
        fun buildItems(): List<Any> {
            val items = mutableListOf<Any>()
            items.add("res:du.summary_of_findings")
            items.add(recommendation)

            items.addAll(summaryList)

            headerList.forEach { header ->
                items.add(header)
                if (headerCollapsed[header] == false) {
                    // A header missing from dataMap shows no rows even when expanded.
                    dataMap[header]?.let { items.addAll(it) }
                }
            }
            return items
        }
    }

    companion object
}
