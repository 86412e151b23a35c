/*
 * Holds the state of a scan-and-upload screen for one assignment and exposes it as a read-only
 * StateFlow, which every method changes only through update calls. updateHeader loads the
 * assignment: it submits it, then either records a two-factor redirect or fetches the saved drafts
 * and rebuilds the upload state from them. Drafts come in from PDF imports or scanner results.
 * Renames and deletes change the local state at once while the remote save or delete runs in the
 * background, and reload sends the first draft through the uploader.
 */
package app.review

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import app.docs.DocUploadScreenState
import app.documents.ScanDocument
import app.imaging.DocumentUploader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import app.loan.Assignment2
import app.loan.LoanDoc
import app.loans.AssignmentRepository
import app.ui.util.DateParser
import app.ui.util.launchSafely
import app.ui.util.launchSafelyJob

class ScanViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var assignmentProvider: AssignmentRepository

    /** The same repository under the name the disclosure screens use. */
    val assignmentRepository: AssignmentRepository
        get() = assignmentProvider

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var scanTransporter: DocumentUploader

    @Inject
    lateinit var sessionStorage: SessionStorage

    /**
     * Starts from ScanUiState.empty(); only this class writes to it.
     */
    private val uiStateFlow = MutableStateFlow(ScanUiState.empty())
    val uiState: StateFlow<ScanUiState> = uiStateFlow.asStateFlow()

    /**
     * Lazy, so the token is read from session storage on first access rather than at construction,
     * when sessionStorage is not yet injected.
     */
    private val authHeaders by lazy { mapOf("Authorization" to "Token token=${sessionStorage.getString("token")}") }

    init {
        // Fills the lateinit fields; reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        GlobalApplication.appComponent().inject(this)
    }

    fun importPdf(uri: Uri, docData: ScanDocument) {
        launchSafely(Dispatchers.IO, {
            val actualContext = getApplication<Application>().applicationContext
            val drafts = scannerUtils.importPdf(actualContext, uri, -1, docData).await()
            uiStateFlow.update { it.addDrafts(listOf(drafts)) }
        }, {
            // These two exception types are dropped silently: a non-PDF file or a URI without read
            // permission leaves the state unchanged and shows no error.
            if (it !is ScannerUtils.NotAPdfException && it !is SecurityException) {
                handleError(it)
            }
        })
    }

    fun importScannedPage(data: Intent, requestCode: Int, docData: ScanDocument) {
        launchSafely(Dispatchers.IO, {
            val actualContext = getApplication<Application>().applicationContext
            val drafts = scannerUtils.processScanResult(actualContext, data, requestCode, docData).await()
            uiStateFlow.update { it.addDrafts(listOf(drafts)) }
        }, {
            // Same filter as importPdf, so a rejected scan result also fails quietly.
            if (it !is ScannerUtils.NotAPdfException && it !is SecurityException) {
                handleError(it)
            }
        })
    }

    private fun saveDraftRemote(draft: ScanDocument): Job =
        launchSafelyJob(Dispatchers.IO, {
            scannerUtils.saveDraft(draft).await()
        }, {
            handleError(it)
        })

    private fun deleteDraftRemote(draft: ScanDocument): Job =
        launchSafelyJob(Dispatchers.IO, {
            scannerUtils.deleteDraft(draft).await()
        }, {
            handleError(it)
        })

    fun reload(reload: () -> Unit) {
        // Set before the coroutine starts so the UI shows sending immediately.
        uiStateFlow.update { it.copy(docUpload = it.docUpload.copy(sending = true)) }

        launchSafely(Dispatchers.Main, {
            // Only the first draft is sent
            val drafts = uiStateFlow.value.docUpload.drafts.first()
            // toSingleDefault(true) turns the upload's completion into a value, so await suspends
            // until it finishes; the current time in milliseconds is the first argument.
            scanTransporter.upload(
                System.currentTimeMillis().toString(),
                drafts
            ).toSingleDefault(true).await()

            uiStateFlow.update { it.copy(docUpload = it.docUpload.copy(sentSuccessfully = true)) }
        }, {
            handleError(it)
            // Any failure, including an empty draft list, resets both flags so the user can try
            // again.
            uiStateFlow.update {
                it.copy(
                    docUpload = it.docUpload.copy(
                        sending = false,
                        sentSuccessfully = false
                    )
                )
            }
        })
    }

    fun updateHeader(
        title: String,
        subtitle: String,
        description: String?,
        assignment: Assignment2,
        loading: Boolean = false
    ) {
        // Applied before any network call, so the header shows even if loading the assignment
        // fails.
        uiStateFlow.update { it.copy(title = title, subtitle = subtitle, assignment = assignment) }

        launchSafely(Dispatchers.IO, {
            uiStateFlow.update { it.copy(docUpload = it.docUpload.copy(loading = loading)) }
            val redirect = assignmentProvider.submitAssignment(assignment).awaitSingle()
            // In the two-factor case only redirect is stored; docUpload keeps its previous values,
            // including the loading flag set above.
            if (redirect.isTwoFactorNeeded) {
                uiStateFlow.update { it.copy(redirect = redirect) }
            } else {
                val drafts = scannerUtils.getDrafts(assignment.guid).await()
                // For example, an open assignment with subtitle "Due today" gets "urgent", a
                // completed one gets "completed" whatever its subtitle, and an open one with an
                // empty subtitle gets "".
                val status = when {
                    assignment.isCompleted -> "completed"
                    subtitle.isNotEmpty() -> "urgent"
                    else -> ""
                }

                // Replaces the whole docUpload, so earlier sending and sentSuccessfully values are
                // lost. An open assignment with one draft gets canUpload false and canSubmit true.
                uiStateFlow.update {
                    it.copy(
                        redirect = redirect,
                        docUpload = DocUploadScreenState(
                            name = title,
                            description = description ?: "",
                            status = status,
                            completedAt = DateParser.parse(assignment.completedAt),
                            docs = if (assignment.isCompleted) listOf(
                                LoanDoc(
                                    name = assignment.label,
                                    imageUrl = redirect.url,
                                    canView = redirect.isAllowOnMobile
                                )
                            ) else emptyList(),
                            drafts = drafts,
                            canUpload = !assignment.isCompleted && drafts.isEmpty(),
                            canSubmit = !assignment.isCompleted,
                            loading = false,
                            initialLoading = false
                        )
                    )
                }
            }
        }, {
            // Clears both loading flags before reporting, so a failed load does not leave a
            // spinner showing.
            uiStateFlow.update {
                it.copy(
                    docUpload = it.docUpload.copy(
                        loading = false,
                        initialLoading = false
                    )
                )
            }
            handleError(it)
        })
    }

    fun renameDraft(draftToEdit: ScanDocument, title: String) {
        // Empty or whitespace-only titles are ignored, with no local or remote change.
        if (!title.isBlank()) {
            // The draft is changed in place before it is saved and swapped into the state.
            draftToEdit.updateTitle(title)
            launch { saveDraftRemote(draftToEdit) }
            uiStateFlow.update { it.replaceDraft(draftToEdit) }
        }
    }

    fun deleteDraft(draftToDelete: ScanDocument) {
        // The local removal does not wait for the remote delete; if that fails, handleError
        // reports it, but the draft stays removed from the state.
        launch { deleteDraftRemote(draftToDelete) }
        uiStateFlow.update { it.removeDraft(draftToDelete) }
    }
}
