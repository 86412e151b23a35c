/*
 * Shows a bottom sheet of actions for one loan document, or for adding a new document under a loan
 * or loan app when no document is given. newInstance packs the document, loan key and borrower id
 * into the arguments and shows the sheet. onCreateDialog inflates the binding, and onResume then
 * calls refresh. refresh reads the arguments and sets each button's visibility and click handler
 * from the document's state and the user's permissions. It then loads the loan asynchronously to
 * add the pay button and the form request entries. Every action forwards to the resolved
 * DocHandler and then dismisses the sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.di.providers.AnalyticsTracker
import app.auth2.UserPermissions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import databinding.LoanRequirementBinding
import app.di.ComponentInjector
import app.data.forms.FormRequestRepository
import io.reactivex.functions.Consumer
import javax.inject.Inject
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanDocStatus
import app.loan.LoanKey
import app.loan.LoanType
import logging.Logger2
import app.ui.util.getTopFragment
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.ui.util.StringUtils
import com.ralmetia.loans.client.utils.DocHandler
import app.loans.LoanManager

class LoanRequirementBottomSheet: SNBottomSheet() {
    /**
     * These injected fields are set through injectDependencies and are read during refresh.
     */
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var loanUtils: LoanManager
    @Inject lateinit var userPermissions: UserPermissions
    @Inject lateinit var sharedHelper: FormRequestRepository

    //UI
    private lateinit var binding: LoanRequirementBinding

    /**
     * Receives every action from the sheet; each click uses a safe call, so with no handler a
     * button only dismisses the sheet.
     */
    private var docHandler: DocHandler? = null

    //region Initialization
    init {
        //Try the parent activity, then the parent fragment, then the first fragment of the activity that implements our interface
        docHandler = activity as? DocHandler
        // Lookup order is the activity, then the parent fragment, then the first fragment in the
        // activity's fragment manager; the first match that is a DocHandler wins.
        if (docHandler == null) {
            docHandler = parentFragment as? DocHandler
            if (docHandler == null) {
                val manager = activity?.supportFragmentManager
                if (manager != null) {
                    docHandler = manager.fragments.firstOrNull() as? DocHandler
                }
            }
        }
    }

    /**
     * Gates the remove, cancel and attach buttons.
     */
    private fun canManageDocs(): Boolean {
        return userPermissions.canManage()
    }

    /**
     * Gates the retry button together with the document's state.
     */
    private fun canViewMobileLoanDocs(): Boolean {
        return userPermissions.hasFlag("allowViewMobileLoanDocs")
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectLoanRequirementBottomSheet(this)
    }

    /**
     * Returns early when no dialog exists yet, because binding is only assigned in onCreateDialog.
     */
    override fun refresh(forceRefresh: Boolean) {
        val dialog = dialog ?: return
        val doc = arguments?.getParcelable<LoanDoc>("DOC")
        val loanKey = arguments?.getParcelable<LoanKey>("LID")

        // Notifies the handler with the loan key on every refresh, including each onResume.
        loanKey?.let { docHandler?.onUploadResult(it) }

        val ui = binding

        if (doc != null) {
            ui.docTitle.visibility = View.VISIBLE
            ui.docTitle.text = doc.name

            // The status key is formatted through StringUtils before it is placed into the status
            // string resource.
            val desc = getString(ResourceIds.document_status, StringUtils.formatKey(doc.status.key))
            ui.docStatus.visibility = View.VISIBLE
            ui.docStatus.text = desc

            ui.docInfoDivider.visibility = View.VISIBLE
        } else {
            ui.docTitle.visibility = View.GONE
            ui.docStatus.visibility = View.GONE
            ui.docInfoDivider.visibility = View.GONE
        }

        // Rejection notes appear only for a REJECTED document with non-blank notes; otherwise the
        // view is hidden.
        if (doc != null && !StringUtils.isBlankText(doc.notes) && doc.status === LoanDocStatus.REJECTED) {
            val desc = getString(ResourceIds.rejection_reason, doc.notes)
            ui.rejectionNotes.text = desc
            ui.rejectionNotes.visibility = View.VISIBLE
        } else {
            ui.rejectionNotes.visibility = View.GONE
        }

        //Now configure the X click handlers
        if (doc != null && (doc.isComplete || doc.status === LoanDocStatus.REJECTED) && canViewMobileLoanDocs()) {
            // Retry appears for documents that are complete or rejected, and only when the
            // mobile-docs flag is set.
            ui.retryUploadButton.visibility = View.VISIBLE
            ui.retryUploadButton.setOnClickListener { view ->
                docHandler?.retryUpload(doc)
                dismiss()
            }
        } else {
            ui.retryUploadButton.visibility = View.GONE
        }

        // Reset is offered only for complete documents.
        if (doc != null && doc.isComplete) {
            ui.resetFileButton.visibility = View.VISIBLE
            ui.resetFileButton.setOnClickListener { view ->
                docHandler?.resetFile(doc)
                dismiss()
            }
        } else {
            ui.resetFileButton.visibility = View.GONE
        }

        // Remove, cancel and their divider share one condition: a document exists and the user can
        // manage documents.
        if (doc != null && canManageDocs()) {
            ui.removeFileButton.visibility = View.VISIBLE
            ui.removeFileButton.setOnClickListener { view ->
                docHandler?.removeFile(doc)
                dismiss()
            }

            ui.cancelUploadButton.visibility = View.VISIBLE
            ui.cancelUploadButton.setOnClickListener { view ->
                docHandler?.cancelUpload(doc)
                dismiss()
            }

            ui.manageDivider.visibility = View.VISIBLE
        } else {
            ui.removeFileButton.visibility = View.GONE
            ui.cancelUploadButton.visibility = View.GONE
            ui.manageDivider.visibility = View.GONE
        }

        // A complete document hides every upload option; otherwise the upload buttons target the
        // folder built below.
        if (doc != null && doc.isComplete) {
            ui.takePictureButton.visibility = View.GONE
            ui.sendFileButton.visibility = View.GONE
            ui.attachFileButton.visibility = View.GONE
        } else {
            // Uses the document's summary when there is a document; otherwise the folder comes
            // from the loan key's type. For example, doc null with a LOAN_APP key gives
            // LoanDocFolder(loanAppID = loanKey), and a missing key or another type gives null.
            val addNewDocFolder = doc?.toSummary() ?:
                    when(loanKey?.loanType) {
                      LoanType.LOAN -> {
                        LoanDocFolder(loanID = loanKey)
                      }
                      LoanType.LOAN_APP -> {
                        LoanDocFolder(loanAppID = loanKey)
                      }
                      else -> null //Shouldn't happen, but null folder indicates generic doc which our folder structure doesn't allow yet
                    }

            ui.takePictureButton.visibility = View.VISIBLE
            ui.takePictureButton.setOnClickListener { view ->
                //Upload a document to the given doc and folder
                val eventName = if (doc == null) "DOCS_add_new_take_picture" else "DOCS_take_picture"
                // The same event name goes to the handler and to analytics; with no document it is
                // "DOCS_add_new_take_picture".
                docHandler?.scanDoc(addNewDocFolder, eventName)
                logUtils.logEvent(eventName)
                dismiss()
            }
            ui.sendFileButton.visibility = View.VISIBLE
            ui.sendFileButton.setOnClickListener { view ->
                //Upload a document to the given doc and folder
                val eventName = if (doc == null) "DOCS_add_new_send_file" else "DOCS_send_file"
                docHandler?.uploadDoc(addNewDocFolder, eventName)
                logUtils.logEvent(eventName)
                dismiss()
            }

            //If user is upload or admin eligible
            if (canManageDocs()) {
                // Attach passes the document, which may be null, and the borrower id from the
                // arguments, which may also be absent.
                ui.attachFileButton.visibility = View.VISIBLE
                ui.attachFileButton.setOnClickListener { view ->
                    docHandler?.attachFile(doc, arguments?.getString("BORROWER_ID"))
                    dismiss()
                }
            } else {
                ui.attachFileButton.visibility = View.GONE
            }
        }

        //Check to see if nexus pay is configured
        //FIXME: Are we going to have folders be under a loan app?
        addDisposable(loanUtils.loadLoan(loanKey, forceRefresh).subscribe(Consumer { loan ->
            if (userPermissions.hasFlag("nexus_pay_mobile") && userPermissions.hasFlag("nexus_pay_task_enabled")) {
                // Runs once the loan loads. The pay button needs both flags, and a load error is
                // only logged, which leaves these views as they were.
                ui.nexusPayButton.visibility = View.VISIBLE
                ui.nexusPayButton.setOnClickListener { view ->
                    val handler = docHandler
                    if (handler != null) {
                        // A missing guid or borrower first name falls back to an empty string.
                        handler.clearUpload(loanKey?.guid ?: "", loan.getLoanBorrower()?.firstName ?: "")
                    }
                    dismiss()
                }
            } else {
                ui.nexusPayButton.visibility = View.GONE
            }

            //Populate document request submissions
            if (!loan.getAllowableFormRequests().isEmpty()) {
                // The container is emptied before filling, so repeated refreshes on each resume do
                // not duplicate the entries.
                val inflater = LayoutInflater.from(dialog.context)
                ui.formRequestsContainer.visibility = View.VISIBLE
                ui.formRequestsContainer.removeAllViews()
                for (formType in loan.getAllowableFormRequests()) {
                    // Inflated without attaching, so the explicit addView below is the only place
                    // the entry is added.
                    val tv = inflater.inflate(LayoutRes.item_form_request, ui.formRequestsContainer, false) as TextView
                    tv.text = formType.displayName()
                    tv.setOnClickListener { view ->
                        val submitter = docHandler
                        if (submitter != null) {
                            submitter.submitFormRequest(formType)
                        }
                        dismiss()
                    }
                    ui.formRequestsContainer.addView(tv)
                }
            } else {
                ui.formRequestsContainer.visibility = View.GONE
            }
        }, Consumer { t -> Logger2.instance.logError(t) }))
    }

    /**
     * If construction found no handler, this tries the top fragment of the activity's manager
     * first, then its first fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (docHandler == null) {
            docHandler = if (activity?.supportFragmentManager?.let { getTopFragment(it) } != null) {
                activity?.supportFragmentManager?.let { getTopFragment(it) } as? DocHandler
            } else {
                activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment as? DocHandler
            }
        }

        // Throws when the fragment is not attached to a context.
        val context = context ?: throw RuntimeException("Context not found")

        val dialog = BottomSheetDialog(context)

        // This assignment is what lets refresh use the binding.
        binding = LoanRequirementBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        dialog.show()

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the whole sheet with forceRefresh false each time the fragment resumes.
        refresh(false)
    }

    companion object {
        /**
         * Stores only the non-null values under "DOC", "LID" and "BORROWER_ID", then shows the
         * sheet at once under a fixed tag.
         */
        fun newInstance(
            manager: FragmentManager,
            loanKey: LoanKey?,
            doc: LoanDoc?,
            borrowerGuid: String? = null,
        ): LoanRequirementBottomSheet {
            //Save state for the current doc and assign when creating dialog from bundle args
            val sheet = LoanRequirementBottomSheet()
            val bundle = Bundle()
            doc?.let{ bundle.putParcelable("DOC", doc) }
            loanKey?.let { bundle.putParcelable("LID", loanKey) }
            borrowerGuid?.let { bundle.putString("BORROWER_ID", borrowerGuid)}
            sheet.arguments = bundle
            sheet.show(manager, "LOAN_DOC_BOTTOM_SHEET")
            return sheet
        }
    }
}
