/*
 * Shows a bottom sheet that fetches a loan's milestone events from the API service and lists them
 * as contacts. newInstance stores the loan key in the fragment arguments. onViewCreated injects
 * the service and sets up the list. Each onResume then starts a fresh request whose callbacks run
 * on the main thread. onPause disposes that request, so results arriving after a pause are
 * dropped.
 */
package com.ralmetia.loans.client.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.loan.ui.InfoAdapter
import api.ApiClients
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import databinding.ContactsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.loan.Loan2 as Loan
import app.loan.LoanKey
import app.di.providers.AnalyticsTracker
import app.ui.util.hide
import app.ui.util.show
import res.R

/**
 * Bottom sheet that lists the contacts for a loan's milestones.
 */
class LoanMilestoneContactDialog : BottomSheetDialogFragment() {
    /**
     * Filled by injectDependencies during onViewCreated, which runs before onResume first reads
     * it.
     */
    @Inject
    lateinit var snServiceProvider: ApiClients

    @Inject
    lateinit var repository: AnalyticsTracker

    private lateinit var binding: ContactsBinding
    /**
     * Holds the in-flight request so that onPause can cancel it, and it is replaced on every
     * resume.
     */
    private var contactsDisposable: Disposable? = null
    /**
     * Injection has to happen here because loadContacts, called from onResume, depends on the
     * injected service.
     */
    private fun setupViews() {
        injectDependencies()
        setupRecyclerView()
        binding.searchButton.hide()
    }

    private fun injectDependencies() {
        GlobalApplication.appComponent().inject(this)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    private fun loadContacts() {
        binding.loadingView.show()

        // Without arguments no request starts and the loading view stays visible. A missing key
        // makes the non-null assertion throw.
        arguments?.let { args ->
            val loanKey: LoanKey = args.getParcelable(LOAN_KEY)!!
            // The loan type stored in the key is converted through Loan.loanTypeOf before the
            // service call.
            contactsDisposable = snServiceProvider.service.getLoanMilestoneEvents(loanKey.guid, Loan.loanTypeOf(loanKey.loanType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ timeline ->
                    binding.loadingView.hide()

                    // The adapter is set only while the fragment still has an activity.
                    activity?.let { currentActivity ->
                        val adapter = InfoAdapter(currentActivity.applicationContext, timeline.events)
                        binding.recyclerView.adapter = adapter
                    }

                    // An empty event list still gets an adapter but shows the no-contact message
                    // instead of a blank list.
                    if (timeline.events.isEmpty()) {
                        binding.emptyText.visibility = View.VISIBLE
                        binding.emptyText.text = getString(R.string.no_contact_info)
                    } else {
                        binding.emptyText.visibility = View.GONE
                    }
                }, {
                    // On failure the list keeps whatever adapter it had, and the failure text
                    // replaces the empty message.
                    binding.loadingView.hide()
                    binding.emptyText.text = getString(R.string.fetch_contact_info_failure)
                    binding.emptyText.visibility = View.VISIBLE
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        loadContacts()
    }

    override fun onPause() {
        // Disposing here stops a late result from touching the views after the pause. The next
        // resume reloads the data.
        contactsDisposable?.dispose()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        /**
         * Bundle key shared by newInstance and loadContacts, so both must use this constant.
         */
        private const val LOAN_KEY = "abstract_loan_id"

        /**
         * Builds the dialog with the loan key in its arguments, which loadContacts requires.
         */
        fun newInstance(loanID: LoanKey): LoanMilestoneContactDialog {
            val dialog = LoanMilestoneContactDialog()

            val bundle = Bundle()
            bundle.putParcelable(LOAN_KEY, loanID)

            dialog.arguments = bundle

            return dialog
        }
    }
}
