/*
 * Shows a loan application's form as a read-only list. onViewCreated observes the form from the
 * activity-scoped view model. rowsOf flattens each emitted form into phase headings and answered
 * fields, and a new ReviewAdapter is set on the list. Heading rows are clickable and pass their
 * phase to the host activity when it is a LoanAppListener.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.di.ComponentInjector
import app.loan.LoanKey
import app.model.LoanAppReviewViewModel
import app.model.LoanScenario
import app.ui.util.hide
import app.ui.util.show
import com.ralmetia.core.controllers.SNFragment
import databinding.LoanAppReviewBinding
import listeners.LoanAppListener
import ui.review.list.InfoAdapter
import ui.review.list.InfoViewHolder

/**
 * The answers of a loan application, phase by phase, as the borrower gave them. The form comes
 * from the activity's LoanAppReviewViewModel; tapping a phase heading asks the host
 * (a LoanAppListener) to open the application at that phase.
 */
class LoanAppReviewFragment : SNFragment() {

    /**
     * Scoped to the activity, so this fragment sees the same view model instance as its activity.
     */
    private val formViewModel: LoanAppReviewViewModel by activityViewModels()
    private lateinit var binding: LoanAppReviewBinding

    /**
     * Null when the host activity is not a LoanAppListener; heading taps then do nothing.
     */
    private val listener: LoanAppListener?
        get() = activity as? LoanAppListener

    override fun injectDependencies(injector: ComponentInjector) {
        injector.injectLoanAppReviewFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoanAppReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reviewList.layoutManager = LinearLayoutManager(requireContext())
        binding.reviewEmpty.setText(R.string.loan_app_review_empty)
        formViewModel.observeForm(viewLifecycleOwner) { form -> showForm(form) }
    }

    private fun showForm(form: LoanScenario?) {
        val rows = form?.let { rowsOf(it) }.orEmpty()
        // rowsOf adds a heading for every phase, so the empty text shows only when there are no
        // field rows. For example, a two-phase form with no answers gives two headings plus the
        // empty text.
        if (rows.none { it.phase == null }) {
            binding.reviewEmpty.show()
        } else {
            binding.reviewEmpty.hide()
        }
        // A fresh adapter for each emitted form, so rows of an earlier form never mix with the new
        // ones.
        binding.reviewList.adapter = ReviewAdapter(layoutInflater, rows)
    }

    /**
     * A heading per phase, then a row per answered, visible field of its pages.
     */
    private fun rowsOf(form: LoanScenario): List<Row> {
        val rows = mutableListOf<Row>()
        for (phase in 0 until form.phaseCount) {
            // The shown numbers start at 1, so phase 0 gets a heading formatted with 1. The
            // non-null phase marks the row as a heading.
            rows += Row(getString(R.string.loan_app_review_phase, phase + 1), "", phase)
            for (page in 0 until form.getPageCount(phase)) {
                form.getPageDef(phase, page).fieldNames.forEach { key ->
                    val def = form.findFieldDef(key)
                    val value = form.getCleanValue(key)
                    // Fields without a definition, hidden fields and blank answers are skipped; a
                    // blank label falls back to the field key.
                    if (def != null && !def.isHidden && value.isNotBlank()) {
                        rows += Row(def.label.ifBlank { key }, value, null)
                    }
                }
            }
        }
        return rows
    }

    private class Row(val label: String, val value: String, val phase: Int?)

    private inner class ReviewAdapter(inflater: LayoutInflater, private val rows: List<Row>) : InfoAdapter(inflater) {

        override fun getItemCount(): Int = rows.size

        // Headings hide their label view, so they get holders of their own.
        override fun getItemViewType(position: Int): Int = if (rows[position].phase != null) 1 else 0

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            val row = rows[position]
            val phase = row.phase
            if (phase != null) {
                holder.showValueOnly(row.label)
                // A heading opens its phase at page 0.
                holder.itemView.setOnClickListener { listener?.openPhase(phase, 0) }
            } else {
                holder.showLabelAndValue(row.label, row.value)
                // Cleared because a recycled holder may still carry a heading's listener.
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    companion object {
        private const val LOAN_APP_ID = "abstract_loan_id"

        @JvmStatic
        fun newInstance(loanAppId: LoanKey): LoanAppReviewFragment =
            LoanAppReviewFragment().apply {
                // The key is stored in the arguments under "abstract_loan_id".
                arguments = Bundle().apply { putParcelable(LOAN_APP_ID, loanAppId) }
            }
    }
}
