/*
 * Binds a loan application row through view binding. The title falls back to a resource string
 * when the name is not meaningful. The subtitle comes from the application's bindToView, and a
 * count badge appears only for positive counts.
 */
package app.loan.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoanAppItemBinding
import app.graphql.ResourceIds
import app.loan.LoanApp
import app.ui.util.StringUtils
import app.ui.util.hide
import app.ui.util.show

class LoanViewHolder2(
    v: View,
    private val clickHandler: (LoanApp) -> Unit,
) : RecyclerView.ViewHolder(v) {
    fun bind2(loanApp: LoanApp) {
        val binding = LoanAppItemBinding.bind(itemView)

        binding.root.apply {
            setOnClickListener { clickHandler(loanApp) }
        }

        binding.titleView.text = if (StringUtils.isMeaningful(loanApp.name)) {
            loanApp.name
        } else {
            itemView.context.getString(ResourceIds.fo)
        }

        binding.subtitleView.text = loanApp.bindToView(itemView)

        val voaOrderIndex = loanApp.voaOrderCountToShow
        // A count of zero or less hides the badge. A count of 3, for example, shows "3".
        if (voaOrderIndex > 0) {
            binding.badgeView.text = voaOrderIndex.toString()
            show(binding.badgeView)
        } else {
            hide(binding.badgeView)
        }
    }
}
