/*
 * Bottom sheet listing the borrower pairs of one loan. newInstance stores the LoanKey in the
 * arguments, and every onResume calls refresh, which loads that loan through LoanDetailsViewModel.
 * The live data observed from onViewCreated passes each emitted loan to bindLoan, which fills the
 * list and wires the details button. Tapping a borrower opens ContactBottomSheet, and the details
 * button opens LoanDetailsV2 or LoanBottomSheet depending on permissions and a feature flag.
 */
package com.ralmetia.loans.client.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth2.UserPermissions
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds3
import app.loan.Loan2
import app.loan.LoanKey
import app.loan.ui.BorrowerPairAdapter
import app.preview3.LoanDetailsViewModel
import app.ui.util.inflate3
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.LoanDetailsV2
import javax.inject.Inject

class AdditionalBorrowersBottomSheet : AbstractVOABottomSheet(), BorrowerPairAdapter.BorrowerClickListener {

    private val loanDetailsViewModel: LoanDetailsViewModel by viewModels()

    /**
     * Only bindLoan sets this. onClick reads it, so a click before the first non-null loan arrives
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var loan: Loan2

    @Inject
    lateinit var userPermissions: UserPermissions

    companion object {
        fun newInstance(loanId: LoanKey) =
            AdditionalBorrowersBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("abstract_loan_id", loanId)
                }
            }
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectAdditionalBorrowersBottomSheet(this)
    }

    override fun onClick(v: View, index: Int) {
        // index is the position reported by BorrowerPairAdapter and is passed through unchanged.
        // This sheet closes after the contact sheet is shown.
        ContactBottomSheet.INSTANCE_FACTORY.newInstance(loan.loanKey, false, index)
            .show(requireActivity().supportFragmentManager, "ContactBottomSheet")
        dismiss()
    }

    private fun onDetailsClick(loan: Loan2, view: View) {
        // Partners with the enable_new_partner_loan_experience flag get LoanDetailsV2, keyed by
        // the loan guid, and this sheet stays open. Everyone else gets LoanBottomSheet, and this
        // sheet is dismissed.
        if (userPermissions.isPartner() && userPermissions.isFeatureEnabled(
                "enable_new_partner_loan_experience"
            )
        ) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.loanGuidKey(), loan.loanKey.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(activity?.supportFragmentManager, loan.loanKey)
            dismiss()
        }
    }

    fun bindLoan(loan: Loan2?, view: View) {
        // A null loan from the view model closes the sheet instead of binding.
        if (loan == null) {
            dismiss()
            return
        }
        this.loan = loan
        val btnLoanInfo = view.findViewById<TextView>(ResourceIds3.A1)
        btnLoanInfo.setOnClickListener { onDetailsClick(loan, it) }
        // Each emission builds a new adapter and layout manager, so a reload replaces the whole
        // list.
        val adapter = BorrowerPairAdapter(requireContext(), loan, this)
        val llm = LinearLayoutManager(context)
        llm.orientation = RecyclerView.VERTICAL
        val recyclerView = view.findViewById<RecyclerView>(ResourceIds3.u0)
        recyclerView.layoutManager = llm
        recyclerView.adapter = adapter
        adapter.setBorrowerPairs(loan.getBorrowerPairs())
    }

    override fun refresh(force: Boolean) {
        val loanId =
            arguments?.getParcelable<LoanKey>("abstract_loan_id")
                ?: return dismiss()
        loanDetailsViewModel.loadLoan(loanId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The superclass view is discarded. The layout comes from activity.inflate3, and the
        // method returns null if the fragment has no activity.
        return activity?.inflate3(LayoutRes.s)
    }

    override fun onResume() {
        super.onResume()
        refresh(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loanDetailsViewModel.loanLiveData.observe(this) { bindLoan(it, view) }
    }
}
