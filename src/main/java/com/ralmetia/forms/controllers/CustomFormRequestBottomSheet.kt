/*
 * Bottom sheet that loads one form request by GUID and shows its name, its status, the borrower
 * names once it is completed, and the actions it allows. updateViews runs on each onResume and
 * needs the binding created in onCreateDialog. It hides every optional view, then shows only those
 * the request's flags call for. The doc badge and reject button pass the outcome to a Listener
 * looked up at click time and then dismiss the sheet. The companion show builds the arguments and
 * displays the sheet under a fixed tag.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.bridge.NotifyBridge
import app.data.forms.FormRequestRepository
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.ui.util.hide
import app.ui.util.lazyInit
import app.ui.util.show
import timber.log.Timber
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import app.model.CustomFormRequest
import databinding.FormRequestSheetBinding
import javax.inject.Inject

class CustomFormRequestBottomSheet : SNBottomSheet() {

    /**
     * Receives the outcome picked in the sheet: a rejection of the request, or the summary of its
     * completed loan document.
     */
    interface Listener {
        fun onFormRejected(customFormRequest: CustomFormRequest)
        fun onFormApproved(loanDocFolder: LoanDocFolder)
    }

    private lateinit var binding: FormRequestSheetBinding
    /**
     * Needs REQUEST_GUID in the arguments; show only adds it when a request is passed.
     */
    private val requestGuid by lazyInit { arguments?.getString(REQUEST_GUID)!! }

    @Inject lateinit var formRequestsRepo: FormRequestRepository
    @Inject lateinit var toaster: NotifyBridge

    /**
     * Checks the host activity first, then the parent fragment, then the first fragment in the
     * activity's fragment manager; gives null when that last candidate is not a Listener.
     */
    private fun findListener(): Listener? =
        (activity as? Listener) ?: (parentFragment as? Listener) ?: activity
            ?.supportFragmentManager
            ?.fragments
            ?.first() as? Listener

    override fun injectDependencies(appComponent: ComponentInjector) =
        appComponent.injectCustomFormRequestBottomSheet(this)

    override fun updateViews(refresh: Boolean) {
        // The binding only exists after onCreateDialog, so updates before the dialog is built are
        // skipped.
        if (dialog == null) return
        formRequestsRepo.observeRequest(requestGuid, refresh)
            .subscribe(onSuccess@{ request ->
                binding.title.text = request.name
                binding.statusDetail.text = getString(ResourceIds.form_request_status, request.status)

                // Resets every optional view first, so a re-bind on resume doesn't keep views
                // shown for an earlier state of the request.
                with(binding) {
                    borrowerName.hide()
                    coBorrowerName.hide()
                    docBadge.hide()
                    rejectRequestButton.hide()
                    buttonContainer.hide()
                }

                if (request.completed) {
                    binding.borrowerName.show()
                    binding.borrowerName.text = request.borrowerResourceKey()
                    if (request.hasCoborrower) {
                        binding.coBorrowerName.show()
                        binding.coBorrowerName.text = request.coborrowerResourceKey()
                    }
                }

                // buttonContainer is shown by either the doc badge or the reject button, so it
                // stays hidden only when neither applies.
                request.completedLoanDoc?.let { loanDoc ->
                    binding.buttonContainer.show()
                    binding.docBadge.show()
                    binding.docBadge.setOnClickListener {
                        findListener()?.onFormApproved(loanDoc.toSummary())
                        dismiss()
                    }
                }

                if (request.allowChanges) {
                    binding.buttonContainer.show()
                    binding.rejectRequestButton.show()
                    binding.rejectRequestButton.setOnClickListener {
                        findListener()?.onFormRejected(request)
                        dismiss()
                    }
                }
            }, {
                // A load failure shows an alert, logs the error and closes the sheet rather than
                // leaving it empty.
                toaster.showAlert(getString(ResourceIds.form_request_load_error))
                Timber.e(it)
                dismiss()
            }, {
                // The completion callback also dismisses the sheet.
                dismiss()
            }).also { addDisposable(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext()).apply {
            // Inflated with no parent, then bound so updateViews can reach the views.
            val contentView = LayoutInflater.from(requireContext()).inflate(LayoutRes.form_request_bottom_sheet, null).apply {
                binding = FormRequestSheetBinding.bind(this)
            }
            setContentView(contentView)
            show()
        }

    override fun onResume() {
        super.onResume()
        updateViews(false)
    }

    companion object {
        private const val REQUEST_GUID = "REQUEST_GUID"
        private const val LOAN_ID = "abstract_loan_id"
        private const val FORM_REQUEST_BOTTOM_SHEET = "FORM_REQUEST_BOTTOM_SHEET"

        /**
         * The GUID and loan key go into the arguments only when they are non-null; the sheet is
         * shown at once and returned.
         */
        fun show(
            manager: FragmentManager,
            loanKey: LoanKey?,
            request: CustomFormRequest?
        ): CustomFormRequestBottomSheet = CustomFormRequestBottomSheet().apply {
            arguments = Bundle().apply {
                request?.let {
                    putString(REQUEST_GUID, it.guid)
                }
                loanKey?.let {
                    putParcelable(LOAN_ID, it)
                }
            }
            show(manager, FORM_REQUEST_BOTTOM_SHEET)
        }
    }
}
