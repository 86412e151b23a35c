/*
 * Base activity for a loan's automated underwriting screens. onCreate reads the loan id and the
 * system type from the intent, then starts observing the view model's findings. Each findings
 * value is stored as the pending request: a non-null value is sent as a status fetch, and a null
 * value calls cancelLoan instead. Subclasses can repeat the fetch every three seconds through
 * scheduleRetry. They register callbacks for results, recommendations and status, and drive the
 * view model through the protected submit, refresh and reset methods, all of which need loanGuid
 * to be set first.
 */
package com.ralmetia.underwriting.views

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.auth2.SessionStorage
import app.du.message.AusFindingDetails
import app.du.message.DuSummary
import app.graphql.ResourceIds
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import lending.AutomatedUnderwritingSystem
import loan.aus.AusViewModel

abstract class AbstractAUSActivity : SNAppCompatActivity() {
    private var progressDialog: SNProgressDialog? = null

    protected lateinit var loanGuid: String
    protected lateinit var ausType: AutomatedUnderwritingSystem

    lateinit var underwritingController: SessionStorage

    private val viewModel: AusViewModel by viewModels()

    /**
     * Holds the last findings value. sendRequest and each delayed retry read it again, so while it
     * is null they do nothing.
     */
    private var pendingBindRequest: String? = null

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Runs on the main looper after scheduleRetry's 3000 ms delay. Posting again before it fires
     * queues a second run.
     */
    private val retryRunnable = Runnable { sendRequest() }

    protected fun showConfirmDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(ResourceIds.confirmDialogTitle)
        dialogBuilder.setMessage(ResourceIds.confirmDialogMessage)
        dialogBuilder.setPositiveButton(ResourceIds.confirmButtonLabel, this::onConfirmClick)
        dialogBuilder.setNegativeButton(ResourceIds.cancelButtonLabel, this::onCancelClick)
        dialogBuilder.create()
        dialogBuilder.show()
    }

    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        viewModel.fetchLoanRef(loanGuid)
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun bindRequest(value: String?) {
        pendingBindRequest = value
        if (value == null) {
            cancelLoan()
        } else {
            sendRequest()
        }
    }

    protected fun showProgressDialog() {
        progressDialog = SNProgressDialog.create()
        progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        // Dismissing this dialog by any path finishes the activity.
        progressDialog?.dialog?.setOnDismissListener(this::onProgressDismissed)
    }

    protected fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun onProgressDismissed(it: DialogInterface) {
        finish()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra, loanGuid stays uninitialized, and every view-model call that reads
        // it throws UninitializedPropertyAccessException.
        intent.getStringExtra("LOAN_GUID")?.let {
            loanGuid = it
        }
        // A missing AUS_TYPE extra falls back to the raw value DESKTOP_UNDERWRITER.
        ausType = AutomatedUnderwritingSystem.fromRawValue(intent.getStringExtra("AUS_TYPE") ?: "DESKTOP_UNDERWRITER")
        observeRequests()
    }

    protected fun observeLoanState(observeFunction: (AusFindingDetails) -> Unit) {
        viewModel.ausResult.observe(this) {
            it?.let(observeFunction)
        }
    }

    protected fun observeErrorState(observeFunction: (AusViewModel.AusState) -> Unit) {
        // Unlike the other two observers, this one passes null status values to the callback
        // unfiltered.
        viewModel.status.observe(this) {
            observeFunction(it)
        }
    }

    protected fun observeResultState(observeFunction: (DuSummary) -> Unit) {
        viewModel.recommendation.observe(this) {
            it?.let(observeFunction)
        }
    }

    protected open fun sendRequest() {
        this.pendingBindRequest?.let(viewModel::fetchFindingsStatus)
    }

    protected fun scheduleRetry() {
        mainHandler.postDelayed(retryRunnable, 3_000)
    }

    protected fun submitUnderwriting() {
        viewModel.submitAusAndRefresh(loanGuid, ausType)
    }

    protected fun cancelLoan() {
        viewModel.submitUnderwriting(loanGuid)
    }

    protected fun refreshUnderwriting() {
        viewModel.submitAus(loanGuid, ausType)
    }

    protected open fun observeRequests() {
        viewModel.findings.observe(this, this::bindRequest)
    }

    protected fun resetState() {
        viewModel.fetchLoanNumber(loanGuid)
    }

    companion object
}
