/*
 * Picks a loan for the caller and reports it through an untyped callback as a one- or two-entry
 * map. onCreate chooses the route. Without both loan permissions, or with a loan request already
 * selected in the shared LoanRequestViewModel, it completes at once. Otherwise it asks
 * LoanListViewModel to load loans and hands the list to onLoansLoaded. Zero loans complete with
 * LOAN mapped to null, one loan completes directly, and more fill the adapter so that a row tap
 * decides. Each completion path dismisses the dialog before calling onComplete.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth2.UserPermissions
import app.di.ComponentInjector
import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.EntityType
import android.os.Parcelable
import app.loan.LoanKey
import app.loan.LoanRequestViewModel
import app.loan.LoanType
import app.loans3.LoanListViewModel
import resources.R
import app.ui.util.formatCurrency
import app.ui.util.observeOnce
import app.ui.util.setRippleBackground
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import javax.inject.Inject

class MultiLoanChooser : SNDialogFragment() {

    /**
     * Declared as (Any?) -> Unit after the unchecked cast in show(), so the completion paths can
     * pass their maps.
     */
    private lateinit var onComplete: ((Any?)->Unit)

    /**
     * Read in onCreate to decide whether loans are offered at all.
     */
    @Inject lateinit var userPermissions: UserPermissions

    private val loanViewModel by activityViewModels<LoanRequestViewModel>()
    private val loanListViewModel: LoanListViewModel by activityViewModels()
    /**
     * This adapter is created with the fragment, so onCreateDialog can attach it and onLoansLoaded
     * can refill it.
     */
    private val adapter = LoanAdapter(arrayListOf())

    override fun injectDependencies(component: ComponentInjector){
        component.injectMultiLoanChooser(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A chooser the system recreates has lost its caller's onComplete, so it closes at once.
        if (!this::onComplete.isInitialized) {
            dismiss()
            return
        }

        // Both permissions are required. If either is missing, the result is the LOAN-to-null map.
        if (userPermissions.hasLoanAccess() && userPermissions.hasLoanRequestAccess()){
            // A preselected loan request completes right away
            loanViewModel.selectedLoanRequest?.let {
                completeWithCard(it)
                return
            }

            loanListViewModel.loadLoans(true)
            // The fragment is the lifecycle owner here, and the loaded list goes straight to
            // onLoansLoaded.
            loanListViewModel.getLiveData().observeOnce(this) {
                onLoansLoaded(it)
            }
        } else {
            completeWithCard(null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectDependencies(GlobalApplication.getInjector())
        // A bare RecyclerView that fills the dialog serves as the whole content, with the shared
        // adapter attached.
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MultiLoanChooser.adapter
        }

        return AlertDialog.Builder(requireContext()).run {
            setTitle(R.string.select_loan_title)
            setView(recyclerView)
            create()
        }
    }

    private fun onLoansLoaded(loans: List<AbstractLoan>){
        // For example, a list of three loans shows three rows, while a list of one skips the UI
        // and completes with that loan.
        when (loans.size){
            0 -> completeWithCard(null)
            1 -> completeWithLoan(loans.single())
            else -> adapter.replaceLoans(loans)
        }
    }

    private fun completeWithLoan(loan: AbstractLoan){
        dismiss()
        if (loan is LoanApp){
            // A LoanApp result has two entries: LOAN maps to loanId and LOAN_APP maps to status.
            // Other loans give one entry, keyed by creditReport.
            onComplete(mapOf(LoanType.LOAN to loan.loanId, LoanType.LOAN_APP to loan.status))
        }else {
            onComplete(mapOf(loan.creditReport to loan.status))
        }
    }

    /**
     * A non-null key becomes {card.loanType: card}. A null key still yields a map with LOAN mapped
     * to null, so this path never passes a bare null.
     */
    private fun completeWithCard(card: LoanKey?){
        dismiss()
        if (card != null) {
            onComplete(mapOf(card.loanType to card))
        }else {
            onComplete(mapOf(LoanType.LOAN to null))
        }
    }

    inner class LoanAdapter(private val dataset: MutableList<AbstractLoan>)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {

        /**
         * Each row uses the platform single-line layout, and its text1 is filled in
         * onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(layoutInflater.inflate(
                android.R.layout.simple_list_item_1, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val loan = dataset[position]
            val textView = holder.itemView.findViewById<TextView>(android.R.id.text1)
            // Only LocalLoan and LoanApp set text here. Any other loan kind still gets the click
            // handler below.
            when (loan){
                is Loan2.LocalLoan -> {
                    val amount = loan.loanAmount ?: "0.0"
                    // A null address and an empty address both fall back to no_property_address.
                    val propertyAddress = if (loan.property?.fullAddress.isNullOrEmpty()){
                        getString(R.string.no_property_address)
                    } else {
                        loan.property?.fullAddress ?: getString(R.string.no_property_address)
                    }

                    textView.text = getString(R.string.local_loan_summary,
                        formatCurrency(amount.toDouble(), true),
                        propertyAddress)
                }
                is LoanApp -> {
                    textView.text = getString(
                        R.string.loan_app_summary,
                        loan.createdAtIndex,
                        loan.loanId)
                }
            }

            // The listener captures this row's loan, so a tap completes with that loan through
            // completeWithLoan.
            textView.setOnClickListener{
                completeWithLoan(loan)
            }

            textView.setRippleBackground()
        }

        override fun getItemCount() = dataset.size

        /**
         * Replaces the contents in place and redraws every row.
         */
        fun replaceLoans(newLoans: List<AbstractLoan>){
            dataset.clear()
            dataset.addAll(newLoans)
            notifyDataSetChanged()
        }
    }

    companion object {
        /** Opens the chooser; the result is a map from each chosen loan's type to its key. */
        fun showLoanChooser(manager: FragmentManager, onComplete: (Map<EntityType, Parcelable>) -> Unit) =
            show(manager, onComplete)

        /**
         * The (Nothing)->Unit type accepts any single-argument callback, such as the Map callback
         * above, which is then cast so it can be called with Any?.
         */
        fun show(manager: FragmentManager,
                 onComplete: ((Nothing)->Unit)
        ){
            MultiLoanChooser().apply {
                @Suppress("UNCHECKED_CAST")
                this.onComplete = onComplete as (Any?) -> Unit
            }.also {
                // commit() schedules the add, so onCreate runs after apply has already set
                // onComplete.
                manager
                    .beginTransaction()
                    .add(it, "MultiLoanChooser")
                    .commit()
            }
        }
    }
}
