package com.ralmetia.loans.client.utils

import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.model.CustomFormType

/**
 * What a screen that holds a loan's documents does for the sheets and dialogs it opens: upload,
 * scan, view, reject, retype and delete a document, and start a payment or a form request. The
 * requirement sheet, the dashboard and the portal's "Add a document" sheet (as a [app.loans.DocumentUploader])
 * find it as the host activity or the top fragment.
 */
interface DocHandler : app.loans.DocumentUploader {

    /** Picks a file for [folder]; [event] is the analytics tag, [borrowerGuid] the app user it is for. */
    fun uploadDocOfType(folder: LoanDocFolder?, event: String, borrowerGuid: String? = null)

    /** Opens the camera scanner for [folder]. */
    fun scanDocOfType(folder: LoanDocFolder?, event: String, borrowerGuid: String? = null)

    /** Picks a photo from the device for [folder]. */
    override fun uploadLocalPhoto(folder: LoanDocFolder?, event: String, borrowerGuid: String?)

    fun uploadLocalPhoto(folder: LoanDocFolder?, event: String) = uploadLocalPhoto(folder, event, null)

    /** Starts a payment on the loan [loanGuid] for the borrower named [borrowerName]. */
    override fun clearUpload(loanGuid: String, borrowerName: String)

    /** Opens [doc] in the viewer. */
    fun openDoc(doc: LoanDoc)

    /** A sheet reports the loan it belongs to. */
    override fun onUploadResult(loanID: LoanKey)

    /** Asks for a file to attach to [loanDoc]; [tag] is the borrower id, if any. */
    override fun attachFile(loanDoc: LoanDoc?, tag: String?)

    /** Lets the user give [doc] another document type. */
    override fun removeFile(doc: LoanDoc)

    /** Starts a request of the custom form [formType]. */
    override fun setProgressListener(formType: CustomFormType)

    /** Deletes [doc] after a confirmation. */
    override fun cancelUpload(doc: LoanDoc)

    /** Rejects [doc], asking for a reason. */
    override fun resetFile(doc: LoanDoc)

    /** The requirement sheet's names for the same actions. */
    override fun retryUpload(doc: LoanDoc) = openDoc(doc)

    fun scanDoc(folder: LoanDocFolder?, event: String) = scanDocOfType(folder, event)

    fun uploadDoc(folder: LoanDocFolder?, event: String) = uploadDocOfType(folder, event)

    /** The my-loan page's names (NewLoanDetailHandler); [tag] is the upload's analytics tag, not a borrower. */
    override fun scanDoc(folder: LoanDocFolder?, event: String, tag: String?) = scanDocOfType(folder, event)

    override fun uploadDoc(folder: LoanDocFolder?, event: String, tag: String?) = uploadDocOfType(folder, event)

    fun submitFormRequest(formType: CustomFormType) = setProgressListener(formType)
}
