package app.review

import app.docs.DocUploadScreenState
import app.documents.ScanDocument
import app.loan.Assignment2
import app.loan.AssignmentRedirectResponse

/**
 * What the assignment scan screen shows: its header, the assignment being answered, where the
 * server sent the user ([redirect], when a second factor or a web page is needed) and the upload
 * part of the screen.
 */
data class ScanUiState(
    val title: String = "",
    val subtitle: String = "",
    val assignment: Assignment2? = null,
    val redirect: AssignmentRedirectResponse? = null,
    val docUpload: DocUploadScreenState = DocUploadScreenState.getEmpty(),
) {
    val redirectResponse: AssignmentRedirectResponse?
        get() = redirect

    fun addDrafts(drafts: List<ScanDocument>): ScanUiState = copy(docUpload = docUpload.addDrafts(drafts))

    fun replaceDraft(draft: ScanDocument): ScanUiState = copy(docUpload = docUpload.replaceDraft(draft))

    fun removeDraft(draft: ScanDocument): ScanUiState = copy(docUpload = docUpload.removeDraft(draft))

    companion object {
        fun empty(): ScanUiState = ScanUiState()
    }
}
