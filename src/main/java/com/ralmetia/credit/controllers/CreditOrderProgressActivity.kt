/*
 * Shows the progress of a credit report order for the loan passed in the intent. The screen
 * redraws itself from every status that the injected order manager's statusSubject emits on the
 * main thread. Each status puts the screen into one of three layouts: reports ready, the
 * error-message branch with a reorder option, or a progress bar with its label. The manager's
 * isActive flag is cleared in onCreate and set back to true in onDestroy, so it stays false while
 * this screen exists.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import credit.CreditOrderManager
import databinding.CreditOrderProgressBinding
import app.di.ComponentInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.loan.LoanKey as AbstractLoanKey
import app.credit.CreditReportStatus
import app.graphql.AnimRes
import app.graphql.ResourceIds

class CreditOrderProgressActivity : SNAppCompatActivity() {
    @Inject
    lateinit var creditUtils: CreditOrderManager
    lateinit var loanID: AbstractLoanKey
    private lateinit var binding: CreditOrderProgressBinding

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectCreditOrderProgressActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AnimRes.stay, AnimRes.fade_out)
        // Cleared before the loan key is read, so the flag is false even when onCreate returns
        // early below; onDestroy restores it in either case.
        creditUtils.isActive = false

        binding = CreditOrderProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createPermissionHelper()
            .toolbar()
            .build()

        // With no loan key in the intent, onCreate stops here: no button gets a listener and no
        // status subscription is made, so the screen keeps its inflated layout.
        loanID = intent.getParcelableExtra<AbstractLoanKey>("abstract_loan_id") ?: return

        binding.closeButton.setOnClickListener { finish() }
        binding.dismissButton.setOnClickListener { _ ->
            logUtils.logEvent("CREDIT_order_dismiss_before_complete")
            finish()
        }
        binding.viewReportsButton.setOnClickListener { _ ->
            val intent = Intent(this, CreditReportsActivity::class.java)
            intent.putExtra("abstract_loan_id", loanID)
            intent.putExtra("ALLOW_ORDER", true)
            startActivity(intent)
            // Finishing after launching the reports list means Back from that list does not come
            // back to this finished progress screen.
            finish()
        }
        binding.reorderButton.setOnClickListener { _ ->
            val intent = Intent(this, CreditOrderActivity::class.java)
            intent.putExtra("abstract_loan_id", loanID)
            // Unlike the view-reports button, this leaves the progress screen open beneath the new
            // order screen.
            startActivity(intent)
        }
        // Statuses are delivered on the main thread because bindTo changes views; the subscription
        // goes through addDisposable, and a stream error goes to handleError.
        val observable = creditUtils.statusSubject.observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({ bindTo(it) }, { handleError(it) }))
    }

    override fun onDestroy() {
        super.onDestroy()
        creditUtils.isActive = true
    }

    private fun bindTo(status: CreditReportStatus) {
        // The checks run in order, so a status that reports success takes this layout even if
        // isStarted would also be true.
        if (status.isSucceeded()) {
            binding.resultIcon.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            binding.viewReportsButton.visibility = View.VISIBLE
            binding.reorderButton.visibility = View.GONE
            binding.dismissButton.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.messageText.text = getString(ResourceIds.credit_reports_ready)
        } else if (status.isStarted()) {
            binding.resultIcon.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            binding.viewReportsButton.visibility = View.GONE
            binding.reorderButton.visibility = View.VISIBLE
            binding.dismissButton.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
            // This branch shows the status's own error text instead of a string resource, next to
            // the reorder button.
            binding.messageText.text = status.error
        } else {
            binding.resultIcon.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.progressText.visibility = View.VISIBLE
            // The bar and its label both come from the status, so each emission moves the bar;
            // only this layout offers dismiss, which is logged as leaving before completion.
            binding.progressBar.progress = status.progress
            binding.progressText.text = status.getProgressLabel()
            binding.reorderButton.visibility = View.GONE
            binding.viewReportsButton.visibility = View.GONE
            binding.dismissButton.visibility = View.VISIBLE
            binding.closeButton.visibility = View.GONE
            binding.messageText.text = getString(ResourceIds.credit_reports_desc)
        }
    }
}
