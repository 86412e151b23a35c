package app.docs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.documents.ScanDocument
import app.ui.util.DateFormatter
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanType
import java.util.Date

/**
 * What the document upload screen shows: the request's name, description and status, the
 * documents already on file ([docs]), the local drafts waiting to be sent ([drafts]) and the
 * loading, sending and error flags.
 */
data class DocUploadScreenState(
    val name: String = "",
    val description: String = "",
    val status: String = "",
    val completedAt: Date? = null,
    val docs: List<LoanDoc> = emptyList(),
    val drafts: List<ScanDocument> = emptyList(),
    val canUpload: Boolean = true,
    val canSubmit: Boolean = true,
    val loading: Boolean = false,
    val initialLoading: Boolean = false,
    val reloading: Boolean = false,
    val active: Boolean = false,
    val sending: Boolean = false,
    val sentSuccessfully: Boolean = false,
    val error: String? = null,
    val loanGuid: String? = null,
    val loanAppGuid: String? = null,
    val folderGuid: String? = null,
) {
    val isLoading: Boolean
        get() = loading || initialLoading

    val isRefreshing: Boolean
        get() = reloading

    val isSubmitting: Boolean
        get() = sending

    /** Sent: by the review flow ([sentSuccessfully]) or, on the upload screen, every draft uploaded ([active]). */
    val isFinished: Boolean
        get() = sentSuccessfully || active

    /**
     * The folder the request's documents go to, with its loan and loan app; null while no folder
     * guid is known (or the request has none, "empty").
     */
    val currentFolder: LoanDocFolder?
        get() = folderGuid?.takeIf { it.isNotBlank() && it != "empty" }?.let {
            LoanDocFolder(
                it,
                name,
                loanGuid?.let { guid -> LoanKey(LoanType.LOAN, guid) },
                loanAppGuid?.let { guid -> LoanKey(LoanType.LOAN_APP, guid) }
            )
        }

    /** The name a new scan for this request is filed under. */
    val loan: String
        get() = name

    @JvmName("draftsList")
    fun getDrafts(): List<ScanDocument> = drafts

    @JvmName("errorText")
    fun getError(): String? = error

    /** The documents on file, listed above the drafts. */
    fun getDraftsList(): List<LoanDoc> = docs

    /** Adds drafts not listed yet (matched by id and timestamp). */
    fun addDrafts(newDrafts: List<ScanDocument>): DocUploadScreenState =
        copy(drafts = drafts + newDrafts.filter { it !in drafts })

    fun replaceDraft(draft: ScanDocument): DocUploadScreenState =
        copy(drafts = drafts.map { if (it == draft) draft else it })

    fun removeDraft(draft: ScanDocument): DocUploadScreenState =
        copy(drafts = drafts.filter { it != draft })

    /** A blank message clears the error. */
    fun updateError(message: String?): DocUploadScreenState =
        copy(error = message?.ifBlank { null }, reloading = false)

    fun withFolderGuid(folderGuid: String?): DocUploadScreenState = copy(folderGuid = folderGuid)

    /** The status line: completed (with its date when known) or urgent. */
    @Composable
    fun statusText(): String = when {
        status.equals("completed", ignoreCase = true) -> completedAt?.let {
            stringResource(R.string.doc_upload_completed_on, DateFormatter.formatDate(it))
        } ?: stringResource(R.string.doc_upload_completed)
        status.equals("urgent", ignoreCase = true) -> stringResource(R.string.doc_upload_urgent)
        else -> status
    }

    companion object {
        fun getEmpty(): DocUploadScreenState = DocUploadScreenState(initialLoading = true)
    }
}
