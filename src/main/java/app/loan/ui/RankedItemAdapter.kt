/*
 * Draws a step-by-step milestone list for a loan. setData takes the milestones and the completed
 * count from a Loan2, then reloads every row. Each row receives its index, the total count and
 * that count as the selected position. The holder resets every decoration to visible, then hides
 * parts depending on whether the row is first, last, complete, current or neither.
 */
package app.loan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.loan.Loan2
import app.loan.LoanMilestone
import app.ui.util.StringUtils
import app.ui.util.inflate2

class RankedItemAdapter : RecyclerView.Adapter<RankedItemAdapter.RankedItemViewHolder2>() {

    private var items: List<LoanMilestone> = emptyList()
    /**
     * -1 matches no index, so no row is current until data arrives. A count of 2 makes index 2,
     * the third row, current unless that item is already complete.
     */
    private var selectedPosition: Int = -1

    override fun onBindViewHolder(holder: RankedItemViewHolder2, position: Int) {
        holder.bind(items[position], position, items.size, selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankedItemViewHolder2 {
        return RankedItemViewHolder2(
            inflate2(
                parent,
                LayoutRes.F2
            )
        )
    }

    fun setData(data: Loan2?) {
        items = data?.loanMilestones ?: emptyList()
        selectedPosition = data?.completedMilestoneCount ?: -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class RankedItemViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val positionView: TextView by lazy { itemView.findViewById(ResourceIds3.td) }
        private val titleView: TextView by lazy { itemView.findViewById(ResourceIds3.sd) }
        private val subtitleView: TextView by lazy { itemView.findViewById(ResourceIds3.qd) }
        private val underlineView: View by lazy { itemView.findViewById(ResourceIds3.Oq) }
        private val indicatorView: View by lazy { itemView.findViewById(ResourceIds3.Nq) }
        private val bulletView: View by lazy { itemView.findViewById(ResourceIds3.pd) }
        private val checkView: ImageView by lazy { itemView.findViewById(ResourceIds3.oe) }
        private val badgeView: ImageView by lazy { itemView.findViewById(ResourceIds3.Z0) }

        fun bind(item: LoanMilestone, index: Int, range: Int, selectedIndex: Int) {
            // The label uses the milestone's own step and the row count, not the index.
            positionView.text = itemView.context.getString(ResourceIds.Uc, item.step, range)
            titleView.text = item.name
            if (StringUtils.isMeaningful(item.description)) {
                subtitleView.visibility = View.VISIBLE
                subtitleView.text = item.description
            } else {
                // INVISIBLE keeps the subtitle's space, so the row height does not change.
                subtitleView.visibility = View.INVISIBLE
            }

            // Resetting everything first matters because recycled holders keep the state of their
            // last row.
            underlineView.visibility = View.VISIBLE
            indicatorView.visibility = View.VISIBLE
            bulletView.visibility = View.VISIBLE
            positionView.visibility = View.VISIBLE
            checkView.visibility = View.INVISIBLE
            badgeView.visibility = View.GONE

            // With 4 rows, index 0 hides the underline and index 3 hides the indicator.
            if (index == 0) {
                underlineView.visibility = View.INVISIBLE
            }
            if (index == range - 1) {
                indicatorView.visibility = View.INVISIBLE
            }

            when {
                // Completion wins, showing the check in place of the bullet and label. The current
                // row keeps its bullet but hides the indicator. Any other row hides bullet,
                // indicator and underline.
                item.isComplete -> {
                    bulletView.visibility = View.INVISIBLE
                    positionView.visibility = View.INVISIBLE
                    checkView.visibility = View.VISIBLE
                }
                index == selectedIndex -> {
                    indicatorView.visibility = View.INVISIBLE
                }
                else -> {
                    bulletView.visibility = View.INVISIBLE
                    indicatorView.visibility = View.INVISIBLE
                    underlineView.visibility = View.INVISIBLE
                }
            }
        }
    }
}
