/*
 * Backs the document upload screen: it keeps the screen state in a StateFlow and fills it from
 * GraphQL queries and from locally stored drafts. It also lets the UI import PDFs and rename,
 * delete or recheck drafts. submitGuids is the main entry: when the user works with a borrower
 * context, it first resolves that context through loadDocumentAsync, then queries the screen data
 * and loads drafts folder by folder. reloadDrafts runs checkAvailability for each draft as a child
 * of the job in scope, and reads the shared active flag once they all finish. Work runs on
 * Dispatchers.IO through the launch helpers, and state changes go through stateMutable.update.
 */
package app.documents2

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import app.borrower.BorrowerContext.LoanContextType
import app.borrower.ResolveState
import app.docs.DocUploadMapper
import app.docs.DocUploadScreenState
import app.documents.ScanDocument
import app.imaging.DocumentUploader
import app.graphql.BorrowerContextCheckQuery
import app.graphql.MobileLoanDocUploadScreenDataQuery
import app.mapper2.AppUserMapper
import app.mapper2.ComponentMappers
import app.ui.util.launchSafely
import app.ui.util.launchWithErrorHandler
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import com.apollographql.apollo3.api.Optional
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class DocumentViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * Set by the inject call in init; used for copying files, storing drafts and the picker
     * intents.
     */
    @Inject
    lateinit var scannerUtils: ScannerUtils

    /** The picker intents of the upload screen. */
    val intentFactory: ScannerUtils.PickerIntents
        get() = scannerUtils.pickerIntents

    /**
     * Returns the same picker intents as intentFactory.
     */
    val mediaPicker: ScannerUtils.PickerIntents
        get() = scannerUtils.pickerIntents

    /**
     * Set by injection; checkAvailability uploads drafts through it.
     */
    @Inject
    lateinit var scanTransporter: DocumentUploader

    // Data
    val store: AppDatabase by lazy {
        // Opened on first use; loadDocumentAsync reads and saves the borrower context through it.
        AppDatabase.getInstance(app)
    }

    /**
     * Parent job for the per-draft checks of reloadDrafts; as a SupervisorJob, a failing child
     * does not cancel its siblings.
     */
    private var scope = SupervisorJob()
    /**
     * Shared result of the availability checks: it starts true, any failing check sets it false,
     * and no check sets it back to true. reloadDrafts resets it to true after reporting failures.
     * It is written under synchronized(this).
     */
    private var active = true

    // State
    private val stateMutable: MutableStateFlow<DocUploadScreenState>
    /**
     * Read-only view of stateMutable for the UI.
     */
    val state: StateFlow<DocUploadScreenState>

    /**
     * Latest borrower context resolution; written only through setState.
     */
    private val flowState: MutableStateFlow<ResolveState>

    /**
     * Injection must run before scannerUtils or scanTransporter are used.
     */
    init {
        // Dependency injection
        GlobalApplication.appComponent().inject(this)

        stateMutable = MutableStateFlow(DocUploadScreenState.getEmpty())
        state = stateMutable.asStateFlow()
        flowState = MutableStateFlow(ResolveState())
    }

    private fun uploadDraft(draft: ScanDocument): Job =
        launchWithErrorHandler(this, Dispatchers.IO, {
            // Deletes the draft's file through scannerUtils and waits for the Rx result; failures
            // go to handleError.
            scannerUtils.deleteDraftFile(draft).await()
        }, {
            handleError(it)
        })

    private fun deleteRemoteDraft(draft: ScanDocument): Job =
        launchWithErrorHandler(this, Dispatchers.IO, {
            // Saves the draft through scannerUtils; renameDraft calls this so the new title is
            // stored.
            scannerUtils.saveDraft(draft).await()
        }, {
            handleError(it)
        })

    // Public Functions
    val stateFlow get() = state

    /**
     * Uploads the draft to check that its file is still available. On failure the draft's name
     * is passed to [activeSetter]; a missing file is retried once.
     */
    private fun checkAvailability(
        draft: ScanDocument,
        simulateAutomaticSaving: Boolean = false,
        activeSetter: (String) -> Unit
    ): Job = launchSafely(this, Dispatchers.IO, {
        // The current time in milliseconds is passed as the upload's first argument.
        val currentTime = System.currentTimeMillis()
        // The upload either completes or throws; toSingleDefault(true) turns completion into true,
        // so reaching the next line means success.
        val successfullyUploaded =
            scanTransporter
                .upload(currentTime.toString(), draft)
                .toSingleDefault(true).await()
        // Only a true flag is overwritten, so a recorded failure stays in place while later checks
        // succeed.
        synchronized(this@DocumentViewModel) {
            if (active) {
                active = successfullyUploaded
            }
        }
    }, { ex ->
        if (ex is FileNotFoundException && !simulateAutomaticSaving) {
            // On the first FileNotFoundException, the check is retried once as a child of scope
            // with simulateAutomaticSaving true, so a second FileNotFoundException takes the
            // failure branch.
            launch(scope) {
                checkAvailability(draft, true, activeSetter).join()
            }
        } else {
            synchronized(this@DocumentViewModel) {
                // Reports the draft name to the caller and records the failure under the same lock
                // as the success path.
                activeSetter.invoke(draft.name)
                active = false
            }
        }
    })

    /**
     * Fetch the relevant borrower context from the API async
     */
    private fun loadDocumentAsync(borrowerContext: BorrowerContext? = null) =
        launchWithErrorHandler(
            this, Dispatchers.IO, {
                // Reads the stored borrower context once as the baseline for comparison.
                val local = store.borrowerContextFlow().first()

                var changed = false
                val newGuid: Pair<LoanContextType?, String?>

                // With no argument, or with a type other than LOAN or LOAN_APP, the stored type
                // and guid are reused, so nothing counts as changed.
                if (borrowerContext == null) {
                    newGuid = Pair(local.type, local.guid)
                } else {
                    when (borrowerContext.type) {
                        LoanContextType.LOAN -> newGuid =
                            Pair(LoanContextType.LOAN, borrowerContext.guid)
                        LoanContextType.LOAN_APP -> newGuid =
                            Pair(LoanContextType.LOAN_APP, borrowerContext.guid)
                        else -> {
                            newGuid = Pair(local.type, local.guid)
                        }
                    }
                }

                // Only the guid is compared, so a stored LOAN guid passed again as LOAN_APP with
                // the same value is not marked changed.
                if (local.guid != newGuid.second) {
                    changed = true
                }

                // The guid goes into exactly one of the two optional query arguments, chosen by
                // type; for any other type both arguments are Absent.
                val request = serviceProvider
                    .graphQlClient
                    .query(
                        BorrowerContextCheckQuery(
                            AppUserMapper
                                .toAppUserGuid(userPermissions.currentUser.id),
                            if (newGuid.first == LoanContextType.LOAN)
                                Optional.Present(newGuid.second)
                            else
                                Optional.Absent,
                            if (newGuid.first == LoanContextType.LOAN_APP)
                                Optional.Present(newGuid.second)
                            else
                                Optional.Absent
                        )
                    ).execute()

                val result = ComponentMappers.toAction(request)

                // A null mapping clears the resolution state and yields null, which submitGuids
                // skips.
                if (result == null) {
                    setState(ResolveState.getEmpty())
                    null
                } else {
                    // Saves the resolved context before publishing it, so the next call compares
                    // against it.
                    store.saveBorrowerContext(result)

                    setState(ResolveState(result, changed))

                    result
                }
            },
            {
                // On failure the state is cleared and an empty BorrowerContext is returned as the
                // result.
                handleError(it)
                setState(ResolveState.getEmpty())
                BorrowerContext()
            })

    // State Functions
    private fun setState(newState: ResolveState) {
        flowState.value = newState
    }

    // Public(ish) Functions
    /**
     * Imports a PDF from the given intent and adds it to the drafts
     * @param intent The intent that points to the file
     * @param requestCode passed on to the scanner utilities
     * @param doc A ScanDocument object that has optional additional params for file naming
     */
    fun importPdfFromIntent(intent: Intent, requestCode: Int, doc: ScanDocument) {
        launchSafely(this, Dispatchers.IO, {
            // Copies the picked file through scannerUtils and adds the resulting draft to the
            // screen state.
            val document = scannerUtils
                .copyPdfFromIntent(
                    app.applicationContext,
                    intent,
                    requestCode,
                    doc
                ).await()
            stateMutable.update { it.addDrafts(listOf(document)) }
        }, { ex ->
            if (ex !is ScannerUtils.NotAPdfException && ex !is SecurityException) {
                // Files that are not PDFs and permission failures are dropped silently; other
                // errors go to handleError.
                handleError(ex)
            }
        })
    }

    /**
     * Imports a PDF from the given URI and adds it to the drafts
     * @param uri The URI to the local android file system
     * @param doc A ScanDocument object that has optional additional params for file naming
     */
    fun importPdfFromUri(uri: Uri, doc: ScanDocument) {
        launchSafely(this, Dispatchers.IO, {
            // Works like importPdfFromIntent but passes -1 as the request code.
            val document = scannerUtils
                .copyPdfFromUri(
                    app.applicationContext,
                    uri,
                    -1,
                    doc
                ).await()
            stateMutable.update { it.addDrafts(listOf(document)) }
        }, { ex ->
            if (ex !is ScannerUtils.NotAPdfException && ex !is SecurityException) {
                handleError(ex)
            }
        })
    }

    fun setFilter(filter: String?) {
        // The value is stored through updateError, which reloadDrafts also uses for the names of
        // failed drafts.
        stateMutable.update { it.updateError(filter) }
    }

    /**
     * Checks every draft again. If any check fails, [onComplete] is called and the names of
     * the failed drafts are shown.
     */
    fun reloadDrafts(onComplete: () -> Unit) {
        // reloading stays true until every check under scope has finished.
        stateMutable.update { it.copy(reloading = true) }

        // A fresh job for each reload, because the previous one was completed at the end of the
        // last run.
        scope = SupervisorJob()

        launch(Dispatchers.Main) {
            // Collects the names of failed drafts; the checks add to it while holding the view
            // model's lock.
            val newIds = mutableListOf<String>()

            scope.start()

            // Each check runs as a child of scope and joins its own job, so the child ends only
            // after its check ends.
            stateMutable.value.getDrafts().forEach { deferred ->
                launch(scope) {
                    checkAvailability(deferred, false) { id ->
                        newIds.add(id)
                    }.join()
                }
            }

            // Runs once scope and all its children finish. Example: if drafts a and b fail, active
            // is false, onComplete runs, and the error becomes "a, b", in the order the failures
            // were reported.
            scope.invokeOnCompletion {
                stateMutable.update { it.copy(reloading = false) }

                // All checks passed, so the state's active field is set from the flag, which is
                // true here.
                if (active) {
                    stateMutable.update { current ->
                        current.copy(active = active)
                    }
                } else {
                    // Reset so the next reload starts from a passing state.
                    active = true

                    onComplete.invoke()

                    stateMutable.update { current ->
                        current.updateError(
                            newIds.joinToString(", ") {
                                it
                            }
                        )
                    }
                }
            }

            // complete() lets scope finish once its children do; without this call the completion
            // handler would never run.
            scope.complete()
        }
    }

    fun renameDraft(draft: ScanDocument, title: String) {
        // Blank titles are ignored; otherwise the draft object itself is changed before it is
        // saved.
        if (!title.isBlank()) {
            draft.title = title

            launch {
                // Saving runs in the background, and the state is updated right away without
                // waiting for it.
                deleteRemoteDraft(draft)
            }

            stateMutable.update { it.replaceDraft(draft) }
        }
    }

    fun deleteDraft(draft: ScanDocument) {
        launch {
            // Deletes the draft's file in the background, while the draft is removed from the
            // state at once.
            uploadDraft(draft)
        }

        stateMutable.update { it.removeDraft(draft) }
    }

    /**
     * Loads the upload screen data and the drafts for the given folder guids.
     */
    fun submitGuids(
        folderGuid: List<String>,
        title: String = "",
        loanAppGuidIn: String? = null,
        loanGuidIn: String? = null,
        isHouseholdIn: Boolean = false
    ) {
        launchSafely(this, Dispatchers.IO, {
            // Only the household path sets the loading flag here.
            if (isHouseholdIn) {
                stateMutable.update { it.copy(loading = true) }
            }

            // Sanitize the data coming in
            val guids = mutableListOf<String>()

            // Entries equal to "empty" are dropped. Example: ["empty"] leaves no guids, so drafts
            // load with folder "", while the folder guid set below is still "empty".
            folderGuid.forEach {
                if (it != "empty") {
                    guids.add(it)
                }
            }

            var loanGuid: String? = loanGuidIn
            var loanAppGuid: String? = loanAppGuidIn

            // With a borrower context in use, the resolved guid replaces the matching passed-in
            // guid, and the other guid keeps its passed value.
            if (userPermissions.usesBorrowerContext) {
                val resolution = loadDocumentAsync(null).await()

                resolution?.let {
                    when (resolution.type) {
                        LoanContextType.LOAN -> loanGuid = resolution.guid
                        LoanContextType.LOAN_APP -> loanAppGuid = resolution.guid
                        else -> {}
                    }
                }
            }

            // guids is never null, so the argument is always Present, even as an empty list.
            val request = serviceProvider
                .graphQlClient
                .query(
                    MobileLoanDocUploadScreenDataQuery(
                        Optional.presentIfNotNull(guids)
                    )
                )

            val response = request.execute()

            val data = DocUploadMapper
                .toDocUploadState(response, title, loanGuid, loanAppGuid)

            val newDrafts = mutableListOf<ScanDocument>()

            // Each loadDrafts call is joined before the next one starts, so drafts are appended
            // folder by folder in order.
            if (guids.isEmpty()) {
                launch {
                    // No folder guids: load the drafts stored without one
                    newDrafts.addAll(
                        scannerUtils.loadDrafts("", loanAppGuid, loanGuid).await()
                    )
                }.join()
            } else {
                guids.forEach {
                    launch {
                        newDrafts.addAll(
                            scannerUtils.loadDrafts(it, loanAppGuid, loanGuid).await()
                        )
                    }.join()
                }
            }

            // folderGuid.last() throws on an empty list. The current error is carried over because
            // the whole state value is replaced next.
            val calculated = data
                .addDrafts(newDrafts)
                .withFolderGuid(folderGuid.last())
                .updateError(stateMutable.value.getError())

            stateMutable.value = calculated
        }, {
            handleError(it)
        })
    }
}
