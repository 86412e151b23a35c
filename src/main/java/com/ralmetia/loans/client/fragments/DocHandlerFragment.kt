package com.ralmetia.loans.client.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.scanner.controllers.DocRequestActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import com.ralmetia.scanner.utils.ScannerUtils
import common.R
import app.model.CustomFormType
import ui.review.list.DocEventListener
import com.ralmetia.loans.client.utils.DocHandler as LoanDocActionListener
import app.ui.util.hasInternetConnection
import extensions.noInternetText
import extensions.showError
import app.ui.util.showToast
import app.loan.LoanKey as AbstractLoanId
import app.loan.ActionOption
import app.loan.Assignment2 as Assignment
import app.loan.LoanDocFolder
import app.loan.LoanDoc
import app.loan.LoanRequestViewModel as LoanDocsViewModel
import app.loan.LoanType
import app.auth2.UserPermissions
import app.prefs.AppPreferences
import app.prefs.PrefKey
import app.documents.ScanDocument
import app.ui3.SnackbarStyler
import contacts.ContactID as UserReference
import contacts.ContactType as UserType
import logging.RemoteLoggingUtils

abstract class DocHandlerFragment : SNFragment(), LoanDocActionListener, DocEventListener {
    /**
     * The three lateinit fields must be set before the view is created: onViewCreated's save
     * observer reads userPermissions, and every upload and scan path uses scannerUtils or prefs.
     */
    lateinit var scannerUtils: ScannerUtils
    lateinit var userPermissions: UserPermissions
    lateinit var prefs: AppPreferences

    /** The feature flags are the user's permissions. */
    fun featureFlags(): UserPermissions = userPermissions

    /** The event and error tracker, as the document screens call it. */
    protected val analytics: RemoteLoggingUtils
        get() = logUtils

    /** A failed load shows its error. */
    open fun handleLoadError(e: Throwable) = showError(e)

    /** Reloads the documents shown; true skips the cache. */
    fun loadLoanDocs(forceRefresh: Boolean) = refresh(forceRefresh)

    /** Subclasses reload their content here: refreshes and document events end up here. */
    open fun onRefreshToggled(refreshing: Boolean) = populateViews(refreshing)

    /** The same reload hook under the name the dashboard screens use. */
    open fun populateViews(reloadData: Boolean) = onFragmentVisible(reloadData)

    /** The same reload hook, as a tab that comes into view calls it. */
    open fun onFragmentVisible(state: Boolean) {}

    /** A request the screen started (upload, signing, form) came back; by default it reloads. */
    open fun onRequestComplete(done: Boolean) = onRefreshToggled(done)

    /**
     * By default this ends in the empty onFragmentVisible, so nothing reloads unless a subclass
     * overrides one link of the chain.
     */
    override fun onDocEvent(reload: Boolean) = onRequestComplete(reload)

    /** Uploads a file for [assignment], with no folder chosen beforehand. */
    fun uploadDocWithDefaults(assignment: Assignment) = uploadDoc(assignment)

    /** Scans a document for [assignment], with no folder chosen beforehand. */
    fun scanDocWithDefaults(assignment: Assignment) = scanDoc(assignment)

    /**
     * Goes to uploadDoc with no folder, so the folder already in selectedLoan is kept, and request
     * code 9 is used.
     */
    fun uploadAssignment(assignment: Assignment) = uploadDoc(assignment)

    /**
     * Resolves to scanDoc(assignment, reference_id, selectedLoan) with both defaults null, so the
     * folder already in selectedLoan is kept.
     */
    fun scanAssignment(assignment: Assignment) = scanDoc(assignment)

    /**
     * Folder the next upload or scan is filed in; uploadDoc and the assignment scan only replace
     * it when given a non-null folder, while the *OfType and uploadLocalPhoto entry points
     * overwrite it, even with null.
     */
    private var selectedLoan: LoanDocFolder? = null
    /**
     * Set by the upload paths. When non-null, handleScanIntent uses it as the document's app user
     * instead of viewModel.selectedRequest.
     */
    private var appUserGuid: String? = null
    /**
     * Registered in onCreate, since registerForActivityResult has to run before the fragment is
     * started.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    // shared with the host activity
    private val viewModel: LoanDocsViewModel by createViewModelLazy(
        LoanDocsViewModel::class,
        ViewModelStoreSupplier(this),
        ViewModelExtrasSupplier(null, this),
        ViewModelFactorySupplier(this)
    )

    /** The document list shared with the host activity, as the subclasses reach it. */
    protected val loanViewModel: LoanDocsViewModel
        get() = viewModel

    /** Called when the document list starts or stops loading. */
    open fun onLoadingChanged(loading: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only images are offered; a cancelled pick gives a null uri and is ignored, and a picked
        // one goes through handleScanIntent like a file-picker result with no assignment.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                handleScanIntent(Intent().setData(uri), RESULT_OK, null, selectedLoan)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the host must be an SNAppCompatActivity or the cast throws; a
        // REFRESH_LOAN_DOCS broadcast reloads the docs, skipping the cache.
        super.onViewCreated(view, savedInstanceState)
        (activity as SNAppCompatActivity).registerReceiver(
            "REFRESH_LOAN_DOCS"
        ) { loadLoanDocs(true) }

        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are added again with each new view.
        viewModel.hasLoadingState.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            // A save by a limited user finishes the host activity with result 600; other users
            // stay on the screen.
            if (it && userPermissions.isLimitedUser()) {
                activity?.setResult(600)
                activity?.finish()
            }
        }
    }

    /**
     * The doc name comes from the assignment label, else from a non-empty
     * viewModel.selectedDocName, else stays as ScanDocument.create left it; an assignment also
     * supplies the assignment guid.
     */
    private fun handleScanIntent(
        data: Intent,
        resultCode: Int,
        assignment: Assignment?,
        selectedLoan: LoanDocFolder?,
    ) {
        val scanDocument = ScanDocument.create(selectedLoan)
        if (assignment == null) {
            val docName = viewModel.selectedDocName
            if (!docName.isNullOrEmpty()) {
                scanDocument.docName = docName
            }
        } else {
            scanDocument.assignmentGuid = assignment.guid
            scanDocument.docName = assignment.label
        }
        // appUserGuid wins over the selected request's contact: after uploadDocOfType with
        // borrowerGuid "b1", the doc is filed for app user b1 whatever request is selected.
        scanDocument.contactId = appUserGuid?.let { UserReference(UserType.APP_USER, it) }
            ?: viewModel.selectedRequest?.contactID
        // On success, a borrower with both borrower_dashboard and
        // borrower_multi_doc_upload_enabled stays in the dashboard, which reopens its current
        // folder; everyone else gets DocSendActivity with request code 2, whose OK result reloads
        // the docs.
        trackDisposable(
            scannerUtils.processResult(
                requireContext(), data, resultCode, scanDocument
            )
                .subscribe({ doc ->
                if (userPermissions.isBorrower() && userPermissions
                        .hasFeature("borrower_dashboard") && userPermissions.hasFeature("borrower_multi_doc_upload_enabled")
                ) {
                    // If that borrower's context is not the dashboard activity, the success branch
                    // opens nothing.
                    if (context is BorrowerDashboardActivity) {
                        (context as BorrowerDashboardActivity).openFolderByGuid(
                            (context as BorrowerDashboardActivity).getCurrentContextKey()
                        )
                    }
                } else {
                    startActivityForResult(
                        (Intent(context, DocSendActivity::class.java).also {
                            // The processed document reaches DocSendActivity as intent extras
                            // written by putInto.
                            doc.putInto(it)
                        }), 2
                    )
                }
            },
                {
                    // Each failure ends in a toast, and only errors that are neither
                    // NotAPdfException nor SecurityException are logged remotely; a detached
                    // fragment (null context) shows nothing.
                    if (it is ScannerUtils.NotAPdfException) {
                        context?.let { it1 ->
                            it1.showToast(
                                getString(
                                    R.string.not_a_pdf_error
                                )
                            )
                        }
                    } else if (it is SecurityException) {
                        context?.let { it1 -> it1.showToast(getString(R.string.file_access_denied)) }
                    } else {
                        analytics.logError(it)
                        context?.let { it1 -> it1.showToast(getString(R.string.upload_failed)) }
                    }
                }))

    }

    /**
     * The loan request is rejected with the typed reason only when the user confirms; cancelling
     * changes nothing.
     */
    private fun showRejectDialog(reference_id: String) {
        RejectLoanDocDialog.showDialog(
            childFragmentManager,
            null
        ) { shouldReject, rejectionText ->
            if (shouldReject) viewModel.rejectLoanRequest(reference_id, rejectionText)
        }
    }

    /**
     * Routes results by request code; most branches reload the docs skipping the cache. Code 13,
     * started by clearUpload, has no branch, so its result does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1, 9 -> {
                // doc picked from the gallery or files (1), or for an assignment (9)
                if (resultCode == RESULT_OK && data != null) {
                    // Code 9 comes from uploadDoc with an assignment, which stored it in
                    // viewModel.selectedAssignment.
                    val assignment: Assignment? =
                        if (requestCode == 9) viewModel.selectedAssignment else null
                    // With neither a folder nor an assignment, the user must choose a folder
                    // first, and the chosen docType becomes the ScanDocument's folder.
                    if (selectedLoan != null || assignment != null) {
                        handleScanIntent(data, resultCode, assignment, selectedLoan)
                    } else {
                        DocTypeChooser.chooseFolder(childFragmentManager, userPermissions) { _, docType, _ ->
                            handleScanIntent(data, resultCode, assignment, docType)
                        }
                    }
                }
            }

            // DocSendActivity finished; only a successful send reloads.
            2 -> {
                if (resultCode == RESULT_OK) {
                    loadLoanDocs(true)
                }
            }

            3 -> {
                // 600 means the viewer changed something and 200 that the doc was accepted: both
                // reload the docs. 400 asks to reject the doc whose id viewDoc saved in openedDocId.
                if (resultCode == 600 || resultCode == 200) {
                    loadLoanDocs(true)
                } else if (resultCode == 400) {
                    // The id comes from selectedDocGuid, which viewDoc sets before opening the
                    // viewer; with none saved, the result is dropped.
                    showRejectDialog(viewModel.selectedDocGuid ?: return)
                }
            }

            // Reloads whatever the result code is.
            7 -> {
                loadLoanDocs(true)
            }

            4 -> {
                if (resultCode == RESULT_OK) {
                    loadLoanDocs(true)
                }
            }

            // Code 10 is the form sender started by setProgressListener; these codes reload
            // whatever the result.
            5, 6, 10 -> {
                loadLoanDocs(true)
            }

            8 -> {
                if (resultCode == RESULT_OK) {
                    loadLoanDocs(true)
                }
            }

            11 -> {
                // Only a LoanRequestsFragment acts on this code, and only when both the assignment
                // and actionOption extras are present; otherwise the result is dropped.
                if (resultCode == RESULT_OK && data != null && this is LoanRequestsFragment) {
                    val assignment = data.getParcelableExtra<Assignment>("assignment") ?: return
                    val option =
                        data.getParcelableExtra<ActionOption>("actionOption") ?: return
                    (this as LoanRequestsFragment).handleAction(assignment, option)
                }
            }

            // A successful DocRequestActivity, started by attachFile, is confirmed with a styled
            // snackbar that has a dismiss action.
            12 -> {
                if (resultCode == RESULT_OK) {
                    val snackbar = requireView().let {
                        SnackbarStyler.makeStyled(
                            it, getString(R.string.doc_request_sent),
                            resources.getDrawable(icons.R.drawable.ic_done_green, null), 5000
                        )
                    }
                    // makeStyled may give null, and then neither the action nor show runs.
                    snackbar?.setAction(getString(R.string.dismiss)) {
                        snackbar.dismiss()
                    }?.show()
                }
            }
        }
    }

    /**
     * Callers pass a folder name or assignment label as reference_id (null becomes an empty
     * string) and an assignment guid as doc_type; borrower_id, when set, overrides the selected
     * request's contact.
     */
    private fun scanDoc(reference_id: String?, doc_type: String? = null, borrower_id: String? = null) {
        NewScanFragment.newInstance(
            childFragmentManager,
            reference_id ?: "",
            contactId = borrower_id?.let {
                UserReference(UserType.APP_USER, it)
            } ?: viewModel.selectedRequest?.contactID,
            assignmentId = doc_type,
            loanDocFolder = selectedLoan
        )
        viewModel.scanAllowed.value = false
    }

    /**
     * Prefers the system photo picker, which answers through pickMedia; otherwise the gallery
     * intent is used with request code 1, handled in onActivityResult.
     */
    fun pickFile() {
        if (scannerUtils.isPhotoPickerAvailable()) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            startActivityForResult(scannerUtils.createGalleryIntent(), 1)
        }
    }

    /**
     * A null folder keeps the one already chosen, and the assignment is stored only if none is
     * stored yet, so an earlier selectedAssignment wins when code 9 reads it back.
     */
    fun uploadDoc(assignment: Assignment? = null, selectedLoan: LoanDocFolder? = null) {
        if (selectedLoan != null)
            this.selectedLoan = selectedLoan
        analytics.logEvent("SCAN_chose_send_file")
        // onActivityResult looks up the assignment only for code 9, so code 1 results never carry
        // one.
        val requestCode = if (assignment == null) 1 else 9
        if (viewModel.selectedAssignment == null) viewModel.selectedAssignment = assignment
        startActivityForResult(scannerUtils.createFilePickerIntent(), requestCode)
    }

    override fun uploadDocOfType(selectedLoan: LoanDocFolder?, event: String, borrowerGuid: String?) {
        this.selectedLoan = selectedLoan
        appUserGuid = borrowerGuid
        // The folder name is preset as the doc name unless the user is limited and the folder's
        // guid is blank; a limited user uploading into a folder with guid "" gets no preset name,
        // and a null folder always clears it.
        viewModel.selectedDocName = (if ((!userPermissions.isLimitedUser()
                || selectedLoan?.isStandard == true) && selectedLoan != null
        ) selectedLoan.name else null)
        // The tag is stored under CURRENT_DOC_UPLOAD_EVENT before the picker opens, and each call
        // overwrites the previous tag.
        logUploadEvent(event)
        // Called without a folder so the one set above stays; with no assignment the request code
        // is 1.
        uploadDoc()
    }

    /**
     * Unlike the upload paths, appUserGuid and selectedDocName are left as they were; the borrower
     * guid goes straight to the scan sheet.
     */
    override fun scanDocOfType(selectedLoan: LoanDocFolder?, event: String, borrowerGuid: String?) {
        this.selectedLoan = selectedLoan
        scanDoc(selectedLoan?.name, borrower_id = borrowerGuid)
        logUploadEvent(event)
    }

    /**
     * Same preparation as uploadDocOfType, but the file comes from the photo picker or gallery
     * instead of the file picker.
     */
    override fun uploadLocalPhoto(selectedLoan: LoanDocFolder?, event: String, borrowerGuid: String?) {
        this.selectedLoan = selectedLoan
        appUserGuid = borrowerGuid
        viewModel.selectedDocName = (if ((!userPermissions.isLimitedUser()
                || selectedLoan?.isStandard == true) && selectedLoan != null
        ) selectedLoan.name else null)
        logUploadEvent(event)
        pickFile()
    }

    /**
     * Opens BorrowerPaymentActivity for the loan with request code 13.
     */
    override fun clearUpload(loanGuid: String, borrowerName: String) {
        val intent = Intent(
            requireContext(),
            (BorrowerPaymentActivity::class.java)
        )
        intent.putExtra("loanGuid", loanGuid)
        intent.putExtra("borrowerName", borrowerName)
        startActivityForResult(intent, 13)
    }

    override fun openDoc(doc: LoanDoc) {
        viewDoc(doc, true)
    }

    /**
     * Borrowers inside a fragment container see the PDF in place and no result comes back;
     * everyone else gets PdfViewerActivity with code 3, whose result reloads or opens the reject
     * dialog.
     */
    protected fun viewDoc(doc: LoanDoc, reject: Boolean) {
        if (userPermissions.isBorrower() && activity is SNFragmentContainerActivity) {
            (activity as SNFragmentContainerActivity).navigateTo(
                PdfViewerFragmentNew.newInstance(doc)
            )
        } else {
            // Saved before launch so a 400 result knows which doc to reject; the id is saved here,
            // while the viewer receives the guid.
            viewModel.selectedDocGuid = doc.id
            context?.let {
                startActivityForResult(Intent(it, PdfViewerActivity::class.java).apply {
                    putExtra(
                        "URL_EXTRA",
                        "/app_api/v1/view_doc/loan_doc/" + doc.guid
                    )
                    putExtra("LOAN_DOC_GUID", doc.guid)
                    putExtra("REJECT_EXTRA", reject)
                }, 3)
            }
        }
    }

    /**
     * Only the first loan is kept; later results never replace a loan already selected.
     */
    override fun onUploadResult(loanID: AbstractLoanId) {
        if (viewModel.selectedLoanRequest == null)
            viewModel.selectedLoanRequest = loanID
    }

    override fun attachFile(loanDoc: LoanDoc?, tag: String?) {
        analytics.logEvent("SCAN_from_loan")
        startActivityForResult(
            Intent(requireContext(), DocRequestActivity::class.java).apply {
                // The extra depends on the selected loan's type: a loan guid, a loan-app guid, or,
                // for any other type or no loan, the guid of the selected request's contact.
                when (viewModel.selectedLoanRequest?.loanType) {
                    LoanType.LOAN -> {
                        putExtra(
                            "loan_guid",
                            viewModel.selectedLoanRequest?.guid
                        )
                    }

                    LoanType.LOAN_APP -> {
                        putExtra(
                            "loan_app_guid",
                            viewModel.selectedLoanRequest?.guid
                        )
                    }

                    else -> {
                        putExtra(
                            "app_user_guid",
                            viewModel.selectedRequestLive.value?.contactID?.guid
                        )
                    }
                }
                // tag travels as borrower_id, and the result comes back as code 12.
                putExtra("borrower_id", tag)
            }, 12
        )
    }

    /**
     * The label becomes the scan's reference_id and the guid its assignment id, while this
     * method's reference_id becomes the private scanDoc's borrower_id.
     */
    fun scanDoc(assignment: Assignment, reference_id: String? = null, selectedLoan: LoanDocFolder? = null) {
        if (selectedLoan != null)
            this.selectedLoan = selectedLoan
        scanDoc(assignment.label, assignment.guid, reference_id)
    }

    /** Scans a document for [assignment], filed in [loanDocFolder]. */
    fun scanDoc(assignment: Assignment, loanDocFolder: LoanDocFolder?) = scanDoc(assignment, selectedLoan = loanDocFolder)

    /**
     * Lets the user pick a name for the doc's type and renames the doc through the view model.
     */
    override fun removeFile(doc: LoanDoc) {
        DocTypeChooser.chooseDocName(childFragmentManager, doc.docType) { name, _, _ ->
            viewModel.renameDocument(doc.guid, name)
        }
    }


    /**
     * Starts the form sender for formType and the selected loan; any result comes back as code 10
     * and reloads.
     */
    override fun setProgressListener(formType: CustomFormType) {
        startActivityForResult(
            Intent(
                requireContext(),
                CustomFormRequestSenderActivity::class.java
            ).apply {
                putExtra(
                    "FORM_TYPE",
                    formType
                )
                putExtra(
                    "abstract_loan_id",
                    viewModel.selectedLoanRequest
                )
            }, 10
        )
    }

    /**
     * Goes through the delete confirmation, keyed by the doc's guid.
     */
    override fun cancelUpload(doc: LoanDoc) {
        confirmDelete(doc.guid)
    }

    /**
     * Opens the reject dialog for the doc's id.
     */
    override fun resetFile(doc: LoanDoc) {
        showRejectDialog(doc.id)
    }

    /**
     * Deletes only after confirmation and with a connection; offline, an error is shown and the
     * doc stays, and a detached fragment does nothing.
     */
    fun confirmDelete(docGuid: String) {
        ConfirmationDialog.create(
            childFragmentManager,
            title = R.string.delete_doc_title,
            message = R.string.delete_doc_message
        ) {
            context?.let {
                if (!it.hasInternetConnection()) {
                    it.showError(it.noInternetText())
                } else {
                    viewModel.deleteDocument(docGuid)
                }
            }
        }
    }

    /**
     * The name picker defaults to the folder name, or an empty string with no folder;
     * selectedLoanRequest must be set by the time a name is picked, or the !! throws.
     */
    open fun showDocTypeChooser(selectedLoan: LoanDocFolder?) {
        analytics.logEvent("SCAN_from_loan")
        DocTypeChooser.chooseDocName(childFragmentManager, selectedLoan?.name ?: "") { name, _, _ ->
            RequestDocumentDialog.showDialog(
                childFragmentManager,
                viewModel.selectedLoanRequest!!,
                viewModel.selectedRequest,
                name
            )
        }
    }

    /** A folder the server already knows (it has a guid), as against one made up for a new upload. */
    private val LoanDocFolder.isStandard: Boolean
        get() = guid.isNotBlank()

    private fun logUploadEvent(tag: String) {
        prefs.put(PrefKey.CURRENT_DOC_UPLOAD_EVENT, tag)
    }

    companion object
}
