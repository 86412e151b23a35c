/*
 * Renders a fixed list of loan milestone events. Each row shows the event name, one of two status
 * strings chosen by item.completed, and up to three optional contact fields. The list is supplied
 * at construction and there is no way to replace it. Each view holder finds its views once and
 * then rebinds them for every item it is recycled into.
 */
package app.loan.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.loan.RemoteLoanMilestoneEvent
import app.ui.util.StringUtils
import app.ui.util.inflate2

/**
 * Lists loan milestone events with their status and contact details.
 */
internal class InfoAdapter(
    private val context: Context,
    private val items: List<RemoteLoanMilestoneEvent>
) : RecyclerView.Adapter<InfoAdapter.InfoViewHolder>() {

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        // Each holder gets the adapter's context, which bind uses to resolve the status string.
        return InfoViewHolder(context, inflate2(parent, LayoutRes.E2))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For information about a single milestone event.
     */
    class InfoViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lazy lookup runs findViewById only on first access and then reuses that view across
         * recycled items.
         */
        private val title: TextView by lazy { itemView.findViewById(ResourceIds3.G8) }
        private val status: TextView by lazy { itemView.findViewById(ResourceIds3.Fo) }
        private val first: TextView by lazy { itemView.findViewById(ResourceIds3.f1) }
        private val firstDivider: TextView by lazy { itemView.findViewById(ResourceIds3.Se) }
        private val second: TextView by lazy { itemView.findViewById(ResourceIds3.e1) }
        private val secondDivider: TextView by lazy { itemView.findViewById(ResourceIds3.g8) }
        private val third: TextView by lazy { itemView.findViewById(ResourceIds3.g1) }
        private val thirdDivider: TextView by lazy { itemView.findViewById(ResourceIds3.Vh) }

        fun bind(item: RemoteLoanMilestoneEvent) {
            title.text = item.eventName
            // Only item.completed decides which status string appears. No other field affects it.
            status.text = context.getString(
                if (item.completed)
                    ResourceIds.F0
                else
                    ResourceIds.J0
            )

            // Each optional field and its divider are shown or hidden together, so a missing name,
            // email or number leaves no stray divider. Both visibilities are set in each branch
            // because a recycled row may still carry the state of a previous item.
            if (StringUtils.isMeaningful(item.associateName)) {
                first.visibility = View.VISIBLE
                firstDivider.visibility = View.VISIBLE
                first.text = item.associateName
            } else {
                first.visibility = View.GONE
                firstDivider.visibility = View.GONE
            }

            if (StringUtils.isMeaningful(item.associateEmail)) {
                second.visibility = View.VISIBLE
                secondDivider.visibility = View.VISIBLE
                second.text = item.associateEmail
            } else {
                second.visibility = View.GONE
                secondDivider.visibility = View.GONE
            }

            if (StringUtils.isMeaningful(item.contactNumber)) {
                third.visibility = View.VISIBLE
                thirdDivider.visibility = View.VISIBLE
                third.text = item.contactNumber
            } else {
                third.visibility = View.GONE
                thirdDivider.visibility = View.GONE
            }
        }
    }
}
