/*
 * Binds one Loan2 to a detail row: borrower and co-borrower titles, the current milestone, updated
 * and created dates, loan amount, notification count, manager text and a rate-lock indicator.
 * Every bind sets each view's text and visibility from the loan, because a recycled row still
 * carries the previous loan's state. The click listener is cleared at the start of a bind and set
 * again at its end, so a click always reports the loan bound last. Icons and the pending color
 * load lazily once per holder and are reused across binds.
 */
package app.loan.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.attrs2.ResourceIdsA
import app.attrs2.ResourceIdsC
import app.databinding.LoanDetailBinding
import app.eligibility.RateInfo
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import app.loan.Loan2
import app.ui.util.formatCurrencyWithGrouping
import app.ui.util.hide
import app.ui.util.isMeaningful
import app.ui.util.lazyHolderDrawable
import app.ui.util.lazyViewHolderColor
import app.ui.util.makeInvisible
import app.ui.util.nullIfBlank
import app.ui.util.setCountText
import app.ui.util.setTextOrPlaceholder
import app.ui.util.show

class LoanDetailHolder(
    view: View,
    private val clickHandler: (loan: Loan2) -> Unit
) : LoanViewHolder(view) {

    /**
     * Loaded on first use and reused on every later bind of this holder.
     */
    private val defaultIcon by lazyHolderDrawable(ResourceIdsC.ic_rate_locked)
    private val unlockedIcon by lazyHolderDrawable(ResourceIdsC.ic_rate_unlocked)
    private val pendingIcon by lazyHolderDrawable(DrawableResources.ic_rate_lock_pending)
    private val pendingColor by lazyViewHolderColor(ResourceIdsA.rate_lock_pending)

    /**
     * Picks one of three looks: invisible when rate lock is disabled, a white icon on a colored
     * background when locked or pending, and the unlocked background with its own tint otherwise.
     */
    private fun bindRateLockIndicator(view: ImageView, loan: Loan2) {
        when {
            !loan.isRateLockEnabled -> view.makeInvisible()
            loan.isRateLocked || loan.rateInfo?.status == RateInfo.LockStatus.LOCKED
                    || loan.rateInfo?.status == RateInfo.LockStatus.PENDING -> {
                view.show()
                // Pending takes priority within the locked branch: a loan with isRateLocked true
                // but status PENDING gets the pending icon and color.
                when (loan.rateInfo?.status == RateInfo.LockStatus.PENDING) {
                    true -> {
                        view.setBackgroundColor(pendingColor)
                        view.setImageDrawable(pendingIcon)
                    }
                    else -> {
                        // An empty rateLockColor becomes null before parsing. Null and white both
                        // fall back to the default color, since the icon is filtered white below
                        // and would not show on a white background.
                        view.setBackgroundColor(loan.rateLockColor?.takeIf { it.isNotEmpty() }?.toColorInt().let { color ->
                            if (color == null || color == Color.WHITE) {
                                ContextCompat.getColor(view.context, ResourceIdsA.rate_lock_default)
                            } else color
                        })
                        view.setImageDrawable(defaultIcon)
                    }
                }
                // Both the locked and pending looks share this white filter; the unlocked branch
                // sets its own tint, so a recycled view never keeps the wrong filter.
                view.setColorFilter(Color.WHITE)
            }
            else -> {
                view.show()
                view.setBackgroundResource(DrawableResources.bg_rate_unlocked)
                view.setImageDrawable(unlockedIcon)
                view.setColorFilter(ContextCompat.getColor(view.context, ResourceIdsA.rate_lock_unlocked_tint))
            }
        }
    }

    override fun bind(loan: Loan2) {
        val binding = LoanDetailBinding.bind(itemView)
        with(binding) {

            // Cleared first and reinstalled as the last step of bind.
            root.setOnClickListener(null)

            binding.titleView.setTextOrPlaceholder(loan.primaryBorrowerName)
            // With several pairs, counts everyone except the first pair's borrower. For example,
            // pair 0 with borrower and co-borrower plus pair 1 with a borrower only gives 1 + 1 =
            // 2.
            if (loan.borrowerPairs.size > 1) {
                var coBorrowers = 0
                binding.coTitleView.show()
                loan.borrowerPairs.forEach {
                    if (it.index > 0 && it.borrower != null) {
                        coBorrowers++
                    }
                    if (it.coBorrower != null) {
                        coBorrowers++
                    }
                }
                binding.coTitleView.setCountText(coBorrowers)
            } else {
                // With one pair or none, the loan's single co-borrower field decides the text.
                if (loan.coBorrower != null) {
                    binding.coTitleView.show()
                    binding.coTitleView.setTextOrPlaceholder(loan.coBorrowerName)
                } else {
                    binding.coTitleView.hide()
                }
            }

            // Shown only when the flag is set and the first incomplete milestone has a non-blank
            // name; its isComplete value picks the format string.
            if (!loan.isLastCompletedMilestoneVisible) {
                binding.milestoneView.hide()
            } else {
                val milestone = loan.getFirstIncompleteMilestone()
                val milestoneName = milestone?.name?.let { nullIfBlank(it) }
                if (milestone == null || milestoneName == null) {
                    binding.milestoneView.hide()
                } else {
                    val stringId = if (milestone.isComplete) {
                        ResourceIds.milestone_complete_format
                    } else {
                        ResourceIds.milestone_current_format
                    }
                    binding.milestoneView.text = itemView.context.getString(stringId, milestoneName)
                    binding.milestoneView.show()
                }
            }

            // A null or blank updatedAtText hides the view.
            nullIfBlank(loan.updatedAtText)?.also { updatedAtTxt ->
                binding.updatedAtView.text = itemView.context.getString(ResourceIds.updated_at_format, updatedAtTxt)
                binding.updatedAtView.show()
            } ?: run {
                binding.updatedAtView.hide()
            }

            // The amount must be non-blank and parse as a Double: "250000" becomes 250000.0 and is
            // shown with grouping, while "abc" hides the view.
            loan.loanAmount?.let { nullIfBlank(it) }?.also { loanAmountTxt ->
                loanAmountTxt.toDoubleOrNull()?.also { amount ->
                    binding.loanAmountView.text = itemView.context.getString(
                            ResourceIds.loan_amount_format, amount.formatCurrencyWithGrouping())
                    binding.loanAmountView.show()
                } ?: binding.loanAmountView.hide()
            } ?: binding.loanAmountView.hide()

            loan.createdAtText?.let { nullIfBlank(it) }?.also { createdAtText ->
                binding.createdAtView.text = itemView.context.getString(ResourceIds.created_at_format, createdAtText)
                binding.createdAtView.show()
            } ?: binding.createdAtView.hide()

            // Only a positive count is shown; zero or less hides the badge.
            val notificationCount = loan.getTotalNotificationCount()
            if (notificationCount > 0) {
                binding.notificationCountView.text = notificationCount.toString()
                binding.notificationCountView.show()
            } else {
                binding.notificationCountView.hide()
            }
            val managerText = loan.getRequestManagerText()
            if (managerText.isMeaningful) {
                binding.managerView.text = managerText
                binding.managerView.show()
            } else {
                binding.managerView.hide()
            }

            when {
                // A disabled rate lock is hidden here, so bindRateLockIndicator only ever runs for
                // loans with rate lock enabled.
                !loan.isRateLockEnabled -> {
                    binding.rateLockIndicator.hide()
                }

                else -> {
                    bindRateLockIndicator(binding.rateLockIndicator, loan)
                }
            }
            binding.root.setOnClickListener { clickHandler(loan) }
        }
    }
}
