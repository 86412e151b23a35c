package com.ralmetia.loans.client.utils

import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.model.CustomFormType

/**
 * What a screen that holds a loan's documents does for the sheets and dialogs it opens: upload,
 * scan, view, reject, retype and delete a document, and start a payment or a form request. The
 * requirement sheet and the dashboard find it as the host activity or the top fragment.
 */
interface DocHandler {

    /** Picks a file for [folder]; [event] is the analytics tag, [borrowerGuid] the app user it is for. */
    fun uploadDocOfType(folder: LoanDocFolder?, event: String, borrowerGuid: String? = null)

    /** Opens the camera scanner for [folder]. */
    fun scanDocOfType(folder: LoanDocFolder?, event: String, borrowerGuid: String? = null)

    /** Picks a photo from the device for [folder]. */
    fun uploadLocalPhoto(folder: LoanDocFolder?, event: String, borrowerGuid: String? = null)

    /** Starts a payment on the loan [loanGuid] for the borrower named [borrowerName]. */
    fun clearUpload(loanGuid: String, borrowerName: String)

    /** Opens [doc] in the viewer. */
    fun openDoc(doc: LoanDoc)

    /** A sheet reports the loan it belongs to. */
    fun onUploadResult(loanID: LoanKey)

    /** Asks for a file to attach to [loanDoc]; [tag] is the borrower id, if any. */
    fun attachFile(loanDoc: LoanDoc?, tag: String?)

    /** Lets the user give [doc] another document type. */
    fun removeFile(doc: LoanDoc)

    /** Starts a request of the custom form [formType]. */
    fun setProgressListener(formType: CustomFormType)

    /** Deletes [doc] after a confirmation. */
    fun cancelUpload(doc: LoanDoc)

    /** Rejects [doc], asking for a reason. */
    fun resetFile(doc: LoanDoc)

    /** The requirement sheet's names for the same actions. */
    fun retryUpload(doc: LoanDoc) = openDoc(doc)

    fun scanDoc(folder: LoanDocFolder?, event: String) = scanDocOfType(folder, event)

    fun uploadDoc(folder: LoanDocFolder?, event: String) = uploadDocOfType(folder, event)

    /** The my-loan page's names (NewLoanDetailHandler); [tag] is the upload's analytics tag, not a borrower. */
    fun scanDoc(folder: LoanDocFolder?, event: String, tag: String?) = scanDocOfType(folder, event)

    fun uploadDoc(folder: LoanDocFolder?, event: String, tag: String?) = uploadDocOfType(folder, event)

    fun submitFormRequest(formType: CustomFormType) = setProgressListener(formType)
}
