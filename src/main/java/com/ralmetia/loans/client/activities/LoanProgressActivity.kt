/*
 * Shows the progress of one loan as a list, with a contact action in the toolbar area that opens a
 * milestone contact dialog. onCreate inflates the layout, shows the toolbar and then calls
 * setupViews, which reads the loan key, wires pull-to-refresh and the list, records analytics and
 * starts the first load. Every later reload, from a swipe or from the DocEventListener refresh
 * callback, goes through loadProgress with the same key.
 */
package com.ralmetia.loans.client.activities

import app.loan.ui.RankedItemAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClients
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog
import databinding.LoanProgressBinding
import app.di.ComponentInjector
import ui.review.list.DocEventListener
import app.loans.LoanManager
import app.loan.Loan2
import app.loan.LoanKey
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.ui.util.applySystemBarColors
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show

class LoanProgressActivity : SNAppCompatActivity(), DocEventListener {

    private lateinit var binding: LoanProgressBinding
    lateinit var loanUtils: LoanManager
    lateinit var eventTracker: ApiClients
    private lateinit var loanID: LoanKey

    private fun setupViews() {
        // If the extra is missing, the method returns here. loanID then stays uninitialized, and
        // the action, swipe handler, adapter, tracking and first load are never set up.
        loanID = intent.getParcelableExtra<LoanKey>("abstract_loan_id") ?: return

        createPermissionHelper().configure()
            .setActionTitle(ResourceIds.contactAction)
            .setActionListener(createContactClickListener()).commit()

        applySystemBarColors()

        binding.swipeContainer.applyColorScheme()
        binding.swipeContainer.setOnRefreshListener { loadProgress(true) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = RankedItemAdapter()

        logUtils.trackEvent("my_loan_progress_displayed")
        logUtils.trackScreen("LOAN_progress_view")

        loadProgress(false)
    }

    private fun createContactClickListener() = View.OnClickListener { onContactClick(it) }

    private fun onContactClick(view: View) {
        // Passes the stored loanID, so this listener relies on setupViews having assigned it.
        LoanMilestoneContactDialog.newInstance(loanID).show(supportFragmentManager, "Loan Milestone Event Bottom Dialog")
    }

    private fun loadProgress(refresh: Boolean) {
        addDisposable(
            loanUtils.loadLoan(loanID, refresh).subscribe(
                { updateList(it); binding.swipeContainer.isRefreshing = false },
                { binding.swipeContainer.isRefreshing = false; handleError(it) }
            )
        )
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLoanProgressActivity(this)
    }

    /**
     * Called through DocEventListener, and it reloads using the caller's refresh flag.
     */
    override fun refresh(refresh: Boolean) {
        loadProgress(refresh)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoanProgressBinding.inflate(layoutInflater)
        // Applied both here and in onResume, so the same enter and exit animations are used when
        // the screen opens and when it returns to the front.
        overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition)
        setContentView(binding.root)
        show(binding.toolbarInclude.toolbar)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition)
    }

    private fun updateList(loan: Loan2) {
        (binding.recyclerView.adapter as? RankedItemAdapter)?.setData(loan)
    }

}
