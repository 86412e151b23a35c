/*
 * Binds one Loan2 to a list card: a borrower label, partner task progress, the milestone and the
 * loan ID. Which sections and dividers show depends on two partner permission checks on the loan.
 * bind assigns binding on every call before anything else, and bindCoBorrowers uses it, so
 * bindCoBorrowers may only run from inside bind.
 */
package app.loan.ui

import android.content.Context
import android.view.View
import app.attrs2.ResourceIdsA
import app.databinding.LoanListItemBinding
import app.graphql.ResourceIds
import app.loan.Loan2
import app.loans.DrawableUtils
import app.loans.LoanDetailsLoader
import app.ui.util.format
import app.ui.util.hide
import app.ui.util.parse
import app.ui.util.setLowCardElevation
import app.ui.util.show

class LoanListItemHolder(
        private val context: Context?,
        private val loanRequestUtils: LoanDetailsLoader,
        view: View,
        private val clickHandler: (loan: Loan2) -> Unit
) : LoanViewHolder(view) {

    /**
     * Assigned at the start of bind; reading it before the first bind throws.
     */
    private lateinit var binding: LoanListItemBinding

    /**
     * Missing task counts count as 0. A total of 0 shows the no-tasks text; otherwise progress is
     * colored complete only when complete equals total, so 3 of 5 is incomplete and 5 of 5 is
     * complete.
     */
    private fun bindCoBorrowers(loan: Loan2) {
        binding.taskStatusView.show()
        val complete = loan.partnerTaskCount?.complete?:0
        val total = loan.partnerTaskCount?.total?:0
        if (total == 0) {
            // context is non-null here because bind returns before reaching this call when it is
            // null.
            binding.taskStatusView.text = context!!.getString(ResourceIds.no_partner_tasks)
            binding.taskStatusView.setTextColor(DrawableUtils.getColor(context, ResourceIdsA.status_none))
        } else {
            binding.docStatusSection.show()
            binding.taskStatusView.text = context!!.getString(
                    ResourceIds.partner_tasks_progress, complete.toString(),
                    total.toString())
            binding.taskStatusView.setTextColor(
                    if (complete == total)
                        DrawableUtils.getColor(context, ResourceIdsA.status_complete)
                    else
                        DrawableUtils.getColor(context, ResourceIdsA.status_incomplete))
        }
    }

    override fun bind(loan: Loan2) {
        binding = LoanListItemBinding.bind(itemView)
        // With no context, nothing else is rebound.
        if (context == null) return

        binding.root.setOnClickListener(null)

        var borrowerText = ""
        // Each pair adds 2 when it has both people and 1 when it has one, so pairs (A, B) and (C,
        // none) give 3.
        borrowerText = if (loan.borrowerPairs.isNotEmpty()) {
            var borrowerCount = 0
            loan.borrowerPairs.forEach { pair ->
                if (pair.borrower != null && pair.coBorrower != null) {
                    borrowerCount += 2
                } else if (pair.borrower != null || pair.coBorrower != null) {
                    borrowerCount++
                }
            }
            when (borrowerCount) {
                // Pairs exist but none holds a person.
                0 -> "No Name"
                // The one name present across all pairs is used as is.
                1 -> {
                    loan.borrowerPairs.forEach {
                        if (it.borrower != null) {
                            borrowerText += it.borrower?.fullName()
                        } else if (it.coBorrower != null) {
                            borrowerText += it.coBorrower?.fullName()
                        }
                    }
                    borrowerText
                }
                2 -> {
                    // The first name found is added bare and the second gets an " & " prefix,
                    // giving for example "A & B", whether the two come from one pair or from two.
                    var namesToShow = 2
                    loan.borrowerPairs.forEach {
                        if (it.borrower != null) {
                            var name = it.borrower?.fullName()
                            if (namesToShow != 2) {
                                name = " & $name"
                            }
                            borrowerText += name
                            namesToShow--
                        }
                        if (it.coBorrower != null) {
                            var name = it.coBorrower?.fullName()
                            if (namesToShow != 2) {
                                name = " & $name"
                            }
                            borrowerText += name
                            namesToShow--
                        }
                    }
                    borrowerText
                }
                else -> {
                    // Three or more people: the first borrower found, or else the first
                    // co-borrower, followed by the rest as a count; 4 people give "X and 3
                    // others".
                    val primary = loan.borrowerPairs.firstOrNull { it.borrower != null }
                    val name = primary?.borrower?.fullName()
                            ?: loan.borrowerPairs.first { it.coBorrower != null }.coBorrower?.fullName()
                    borrowerText = name + " and ${borrowerCount - 1} others"
                    borrowerText
                }
            }
        } else if (loan.primaryBorrower != null) {
            // With no pairs, the label falls back to the primary borrower's full name.
            loan.primaryBorrower?.fullName() ?: ""
        } else {
            "No Name"
        }
        binding.borrowerNameView.text = context.getString(ResourceIds.borrower_name_format, borrowerText)

        // The section divider shows only when both sections do; each hidden section also hides it,
        // and the check below turns it back on for a recycled card.
        if (loan.isPartnerCanViewDocStatusSection()) {
            binding.docStatusSection.show()
            binding.taskStatusView.hide()
            bindCoBorrowers(loan)
        } else {
            binding.docStatusSection.hide()
            binding.sectionDivider.hide()
        }
        if (loan.isPartnerCanViewMilestones()) {
            binding.milestoneSection.show()
        } else {
            binding.milestoneSection.hide()
            binding.sectionDivider.hide()
        }

        if (loan.isPartnerCanViewMilestones() && loan.isPartnerCanViewDocStatusSection()) {
            binding.sectionDivider.show()
        }

        // The whole status area is hidden only when neither section is visible.
        if (!loan.isPartnerCanViewDocStatusSection()
                && !loan.isPartnerCanViewMilestones()) {
            binding.statusDivider.hide()
            binding.statusContainer.hide()
        } else {
            binding.statusDivider.show()
            binding.statusContainer.show()
        }

        binding.loanListItemCardview.setLowCardElevation()
        // No incomplete milestone means "Complete" in the complete color; otherwise that
        // milestone's name is shown in the in-progress color.
        val lastCompletedMilestone = if (loan.getFirstIncompleteMilestone() == null) "Complete"
                else loan.getFirstIncompleteMilestone()?.name
        binding.milestoneView.text = lastCompletedMilestone
        binding.milestoneView.setTextColor(DrawableUtils.getColor(context,
                if (loan.getFirstIncompleteMilestone() == null)
                    ResourceIdsA.status_complete
                else ResourceIdsA.status_in_progress))

        binding.loanIdView.text = context.getString(ResourceIds.loan_id_format,
                loan.getLoanId().parse().format())

        // Set last, after the card is fully bound.
        binding.root.setOnClickListener {
            clickHandler(loan)
        }
    }
}
