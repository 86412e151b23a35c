package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.R
import app.di.ComponentInjector
import app.di.providers.AnalyticsTracker
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.core.controllers.SNDialogFragment

/**
 * Asks whether to request the chosen document type from the borrower of a loan; on yes the
 * document request screen opens for that loan with the document name filled in.
 */
class RequestDocumentDialog : SNDialogFragment() {

    lateinit var analyticsTracker: AnalyticsTracker

    override fun injectDependencies(injector: ComponentInjector) {
        injector.injectRequestDocumentDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val loanId = args.getParcelable<LoanKey>(ARG_LOAN)
        val docName = args.getString(ARG_DOC_NAME).orEmpty()
        val borrowerGuid = args.getString(ARG_BORROWER)
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.request_document_title)
            .setMessage(getString(R.string.request_document_message, docName))
            .setPositiveButton(R.string.request_document_confirm) { _, _ ->
                if (this::analyticsTracker.isInitialized) {
                    analyticsTracker.logEvent("SCAN_request_document")
                }
                val intent = Intent(requireContext(), DocRequestActivity::class.java).apply {
                    when (loanId?.loanType) {
                        LoanType.LOAN_APP -> putExtra("loan_app_guid", loanId?.guid)
                        null -> putExtra("app_user_guid", borrowerGuid)
                        else -> putExtra("loan_guid", loanId?.guid)
                    }
                    putExtra("borrower_id", borrowerGuid)
                    putExtra("doc_name", docName)
                }
                startActivity(intent)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_LOAN = "loan_id"
        private const val ARG_BORROWER = "borrower_guid"
        private const val ARG_DOC_NAME = "doc_name"
        private const val TAG = "RequestDocumentDialog"

        /**
         * Shows the dialog for the loan; [appUser] is the borrower chosen on the loan screen (its
         * string form is its guid), or null for the loan's own borrower.
         */
        fun showDialog(manager: FragmentManager, loanId: LoanKey, appUser: Any?, docName: String): RequestDocumentDialog {
            val dialog = RequestDocumentDialog()
            dialog.arguments = bundleOf(
                ARG_LOAN to loanId,
                ARG_BORROWER to appUser?.toString(),
                ARG_DOC_NAME to docName,
            )
            dialog.show(manager, TAG)
            return dialog
        }
    }
}
