/*
 * Backs a loan application detail screen, exposing loaded data, note state, submission progress,
 * dialogs and errors as observable state for the UI. loadLoanApp starts three independent GraphQL
 * loads for summary, automated-underwriting status and details, and each writes only its own
 * flows. saveNote sends a note edit to create, update or delete, all of which rewrite the assignee
 * flow. submitDecision sends a rejection and reports the result through a snackbar dialog and a
 * callback. Failures end up in the single error flow, which the UI clears via clearError.
 */
package com.ralmetia.loanApp.lo1003.data

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.core.exceptions.NotConnectedException
import app.graphql.AusStateQuery
import app.graphql.CreateLoanAppNoteMutation
import app.graphql.DeleteLoanAppNoteMutation
import app.graphql.GetCreditStatusQuery
import app.graphql.GetLoanAppDataQuery
import app.graphql.RejectLoanAppMutation
import app.graphql.ResourceIds
import app.graphql.UpdateLoanAppNoteMutation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import lending.AusProvider
import lending.RiskAssessmentEnum
import app.loan.LoanKey
import app.entries.Entry
import app.borrower.model.Note
import app.data.loans.LoanAppManager
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.ui.util.formatDate
import app.ui.util.formatDateTime
import app.ui.util.isLoggedIn
import app.ui.util.launchWithErrorHandler
import util.localizedString
import app.ui.util.parseDate

class LO1003ViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        // Injection runs in init, so loanAppsRepository is set before any public method can be
        // called on a constructed instance.
        GlobalApplication.getAppComponent().inject(this)
    }

    @Inject
    lateinit var loanAppsRepository: LoanAppManager

    private val timedOutFlow = MutableStateFlow(false)
    val timedOut: StateFlow<Boolean> = timedOutFlow
    /**
     * Call again to restart; the previous job is cancelled first, so at most one polling loop
     * exists per instance.
     */
    fun startPolling() {
        cancelPolling()
        // Resetting here means a screen that already timed out sees false again while the new loop
        // runs.
        timedOutFlow.value = false
        // The job ends only by cancellation or once isLoggedIn returns false. For example, if the
        // third check fails, about three seconds pass before the not-connected error is raised and
        // timedOut becomes true.
        pollingJob = baseTryLaunchDefault {
            delay(1_000)
            // poll every second until the check fails
            while (isLoggedIn(getApplication<Application>())) {
                delay(1_000)
            }
            setNotConnectedError()
            timedOutFlow.value = true
        }
    }

    fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    private var pollingJob: Job? = null

    /**
     * Int.MIN_VALUE marks "no score loaded yet"; loadLoanSummary replaces it only when a
     * qualifying score is present.
     */
    private val _creditScore = MutableStateFlow(Int.MIN_VALUE)
    val creditScore: StateFlow<Int> = _creditScore

    private val _dateText = MutableStateFlow("")
    val dateText: StateFlow<String> = _dateText

    private val _statusText = MutableStateFlow("")
    val statusText: StateFlow<String> = _statusText

    private val _createdDate = MutableStateFlow<String?>(null)
    val createdDate: StateFlow<String?> = _createdDate

    private val _updatedDate = MutableStateFlow<String?>(null)
    val updatedDate: StateFlow<String?> = _updatedDate

    private val _assignee = MutableStateFlow<Note?>(null)
    val assignee: StateFlow<Note?> = _assignee

    private val _notes = MutableStateFlow<List<Entry>?>(null)
    val notes: StateFlow<List<Entry>?> = _notes

    private val _isPending = MutableStateFlow(false)
    val isPending: StateFlow<Boolean> = _isPending

    private val _isReadOnly = MutableStateFlow(false)
    val isReadOnly: StateFlow<Boolean> = _isReadOnly

    /**
     * Compose state rather than a StateFlow, so composables reading isLoading recompose directly;
     * only cancelLoanApp writes it.
     */
    private val _isLoading = mutableStateOf(false)
    val isLoading: Boolean
        get() = _isLoading.value

    private val _dialog = MutableStateFlow<SNUISnackbarData?>(null)
    val dialog: StateFlow<SNUISnackbarData?> = _dialog

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting

    /**
     * One error slot shared by every operation; a later failure overwrites an earlier one before
     * the UI clears it.
     */
    private val _error = MutableStateFlow<LO1003Error>(LO1003Error.NoError)
    /**
     * Read-only view of _error. It is reset to NoError by clearError.
     */
    val error: StateFlow<LO1003Error> = _error


    fun clearError() {
        _error.value = LO1003Error.NoError
    }

    fun clearDialog() {
        _dialog.value = null
    }

    fun cancelLoanApp(id: LoanKey) {
        // Registered with addDisposable so the subscription is tied to this view model.
        // Connectivity failures become the snackbar error and all other failures become the
        // full-screen generic error.
        addDisposable(
            loanAppsRepository.removeLoanApp(id).subscribe(
                {
                    _isLoading.value = true
                },
                { throwable ->
                    if (throwable is NotConnectedException) {
                        setNotConnectedError()
                    } else {
                        setGenericError()
                    }
                }
            )
        )
    }

    fun setFailedToLoadError() {
        _error.value = LO1003Error.FailedToLoadError
    }

    private fun createNote(loanAppID: LoanKey, newNoteText: String, onComplete: () -> Unit) {
        baseTryLaunchDefault {
            // Runs on the dispatcher chosen by baseTryLaunchDefault; a throw from execute leaves
            // the rest of this block, including onComplete, unrun.
            val response = serviceProvider.apolloClient
                .mutation(CreateLoanAppNoteMutation(loanAppID.guid, newNoteText)).execute()

            // check for success and update state
            val userLoanAppNote = response.data?.createUserLoanAppNote?.userLoanAppNote
            if (userLoanAppNote != null) {
                // Falls back to the submitted text when the server returns a note object with a
                // null note field.
                _assignee.value =
                    Note(
                        note = userLoanAppNote.note ?: newNoteText,
                        updatedDate = userLoanAppNote.updatedAt
                    )
            } else {
                setGenericError()
            }

            // check for graphql errors
            if (response.errors.isNullOrEmpty().not()) {
                setGenericError()
            }

            onComplete()
        }
    }

    private fun deleteNote(loanAppID: LoanKey, onComplete: () -> Unit) {
        baseTryLaunchDefault {
            val response = serviceProvider.apolloClient
                .mutation(DeleteLoanAppNoteMutation(loanAppID.guid)).execute()

            // check for success and update state
            val deleteUserLoanAppNote = response.data?.deleteUserLoanAppNote
            if (deleteUserLoanAppNote != null) {
                // A present payload with successful false is treated the same as a missing
                // payload: the assignee is kept and the generic error is set.
                if (deleteUserLoanAppNote.successful) {
                    _assignee.value = null
                } else {
                    setGenericError()
                }
            } else {
                setGenericError()
            }

            onComplete()
        }
    }

    /**
     * Error state for LO1003 screen.
     */
    sealed class LO1003Error(private val title: String, private val msg: String) : Exception(msg) {

        /**
         * Returns the constructor message rather than the one stored by Exception, though both
         * come from the same msg argument.
         */
        override val message: String?
            get() {
                return msg
            }

        open fun getTitle(): String {
            return title
        }

        /**
         * Empty title and message mark the no-error state that clearError restores.
         */
        object NoError : LO1003Error("", "")

        /**
         * Subclasses keep their own copies of title and message and override the accessors to
         * return them; the values match what is passed up to LO1003Error.
         */
        open class FullScreenError(private val title: String, private val msg: String) :
            LO1003Error(title, msg) {

            override fun getTitle(): String {
                return title
            }

            override val message: String?
                get() {
                    return msg
                }
        }

        /**
         * Title and message are resource keys passed as plain strings; nothing in this class
         * resolves them.
         */
        object FailedToLoadError : FullScreenError(
            "res:lo1003.fail_to_load_error_title",
            "res:lo1003.fail_to_load_error_msg"
        )

        object GenericError : FullScreenError(
            "res:lo1003.generic_error_title",
            "res:lo1003.generic_error_msg"
        )

        /**
         * Passes an empty title to the base and does not override getTitle, so snackbar errors
         * always report "" as their title.
         */
        open class SnackbarError(private val msg: String) : LO1003Error("", msg) {

            override val message: String?
                get() {
                    return msg
                }
        }

        object NotConnectedError : SnackbarError(
            "res:lo1003.not_connected_error_msg"
        )
    }

    /**
     * Overrides the base handler: Apollo network failures map to the snackbar error and every
     * other throwable maps to the full-screen generic error.
     */
    override fun handleError(t: Throwable) {
        if (t is ApolloNetworkException) {
            setNotConnectedError()
        } else {
            setGenericError()
        }
    }

    private fun loadStatus(loanKey: LoanKey) {
        // The recoverable error handler is empty, so a failed status query leaves statusText
        // unchanged and raises no error.
        launchWithErrorHandler(
            dispatcher = Dispatchers.IO,
            onRecoverable = {

                val response = serviceProvider.apolloClient
                    .query(
                        query = AusStateQuery(
                            loanAppGuid = Optional.Present(loanKey.guid),
                            provider = AusProvider.DU,
                        )
                    )
                    .execute()

                val status = response.data?.latestFinding?.ausFinding?.riskAssessment
                status?.let {
                    // For example, REFER becomes the localized statusRefer text. Any other enum
                    // value clears the text to "", while a null risk assessment skips this
                    // assignment and keeps the previous text.
                    _statusText.value = when (status) {
                        RiskAssessmentEnum.APPROVED -> localizedString(ResourceIds.statusApproved)
                        RiskAssessmentEnum.REJECTED -> localizedString(ResourceIds.statusRejected)
                        RiskAssessmentEnum.REFER -> localizedString(ResourceIds.statusRefer)
                        RiskAssessmentEnum.RISK_ASSESSMENT_UNKNOWN -> localizedString(ResourceIds.statusUnknown)
                        else -> ""
                    }
                }

            },
            onRecoverableErrorHandler = {}
        )
    }

    private fun loadLoanSummary(loanKey: LoanKey) {
        // Only the first credit report in the response is read; an empty or missing list leaves
        // both score and date untouched.
        launchWithErrorHandler(
            dispatcher = Dispatchers.IO,
            onRecoverable = {

                val response = serviceProvider.apolloClient
                    .query(
                        query = GetCreditStatusQuery(
                            loanAppGuid = Optional.Present(loanKey.guid)
                        )
                    )
                    .execute()

                val creditScores = response.data?.creditReports?.firstOrNull()

                creditScores?.qualifyingScore?.toInt()?.let {
                    _creditScore.value = it
                }

                val updatedAt = creditScores?.updatedDate
                if (updatedAt != null) {
                    // The date text changes only if both parsing and formatting return non-null;
                    // otherwise the previous text stays.
                    parseDate(updatedAt)?.let { date ->
                        formatDate(date)?.let { dateString ->
                            _dateText.value = dateString
                        }
                    }
                }

            },
            onRecoverableErrorHandler = {}
        )
    }

    private fun showResultDialog(failed: Boolean) {
        // The failed branch uses WARNING level and the reject-failed strings; the success branch
        // uses SUCCESS level and the reject-success strings.
        val mDialog = if (failed) {
            // rejection failed
            SNUISnackbarData(
                SNUISnackbarDisplayData(
                    message = localizedString(ResourceIds.rejectFailedMessage),
                    callToAction = localizedString(ResourceIds.rejectFailedAction),
                    snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.WARNING
                )
            )
        } else {
            // rejection succeeded
            SNUISnackbarData(
                SNUISnackbarDisplayData(
                    message = localizedString(ResourceIds.rejectSuccessMessage),
                    callToAction = localizedString(ResourceIds.rejectSuccessAction),
                    snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.SUCCESS
                )
            )
        }

        // add custom  on dismiss to dialog
        _dialog.value =
            mDialog.copy(
                onDismiss = {
                    mDialog.onDismiss()
                    _dialog.value = null
                }
            )

        // Clearing isSubmitting here ends the progress state that submitDecision started, on both
        // the success and failure paths.
        _isSubmitting.value = false
    }

    fun setGenericError() {
        _error.value = LO1003Error.GenericError
    }

    fun setNotConnectedError() {
        _error.value = LO1003Error.NotConnectedError
    }

    fun submitDecision(loanAppID: LoanKey, message: String, onRejected: (Boolean) -> Unit) {
        // Set before launching so the UI can block repeat submissions until showResultDialog
        // resets it.
        _isSubmitting.value = true
        launchWithErrorHandler(
            dispatcher = Dispatchers.IO,
            onRecoverable = {
                val response = serviceProvider.apolloClient
                    .mutation(RejectLoanAppMutation(loanAppID.guid, message)).execute()
                val rejected = response.data?.rejectUserLoanApp?.userLoanApp?.rejected

                withContext(Dispatchers.Main) {
                    // An explicit false or any GraphQL error counts as a failed rejection. A null
                    // result without errors is reported as success.
                    if (rejected == false || response.errors.isNullOrEmpty().not()) {
                        showResultDialog(true)
                        onRejected(false)
                    } else {
                        showResultDialog(false)
                        onRejected(true)
                    }
                }
            },
            onRecoverableErrorHandler = {
                showResultDialog(true)
                onRejected(false)
            }
        )
    }

    fun saveNote(loanAppID: LoanKey, newNoteText: String, onComplete: () -> Unit) {
        val userNote = _assignee.value?.note
        // Cases: no note and non-blank text creates; an existing note and blank text deletes; an
        // existing note and non-blank text updates. For example, an existing note "abc" with new
        // text "  " is deleted. No note with blank text only calls onComplete.
        when {
            userNote == null && newNoteText.isBlank().not() -> {
                // create note
                createNote(loanAppID, newNoteText, onComplete)
            }
            userNote != null -> {
                // user has note
                if (newNoteText.isBlank()) {
                    // if note is blank, then delete note
                    deleteNote(loanAppID = loanAppID, onComplete = onComplete)
                } else {
                    // note has content, update it
                    updateNote(loanAppID = loanAppID, newNoteText = newNoteText, onComplete)
                }
            }

            // user does not have a note and new note is blank, do nothing
            else -> {
                onComplete()
            }
        }
    }

    /**
     * Mirrors createNote but sends the update mutation, with the same fallback to the submitted
     * text and the same separate GraphQL error check.
     */
    private fun updateNote(loanAppID: LoanKey, newNoteText: String, onComplete: () -> Unit) {
        baseTryLaunchDefault {
            val response = serviceProvider.apolloClient
                .mutation(UpdateLoanAppNoteMutation(loanAppID.guid, newNoteText)).execute()

            // check for success and update state
            val userLoanAppNote = response.data?.updateUserLoanAppNote?.userLoanAppNote
            if (userLoanAppNote != null) {
                _assignee.value =
                    Note(
                        note = userLoanAppNote.note ?: newNoteText,
                        updatedDate = userLoanAppNote.updatedAt
                    )
            } else {
                setGenericError()
            }

            // check for graphql errors
            if (response.errors.isNullOrEmpty().not()) {
                setGenericError()
            }

            onComplete()
        }
    }

    fun loadLoanApp(id: LoanKey) {
        // The three loads run as separate launches, so their results can arrive in any order. A
        // failure in one does not stop the others.
        loadLoanSummary(id)
        loadStatus(id)
        loadLoanDetails(id)
    }

    fun loadLoanDetails(id: LoanKey) {
        launchWithErrorHandler(
            dispatcher = Dispatchers.IO,
            onRecoverable = {

                // get data for loan app
                val response = serviceProvider.apolloClient
                    .query(
                        query = GetLoanAppDataQuery(id.guid)
                    )
                    .execute()

                response.data?.userLoanApp?.let { loanApp ->
                    // format dates
                    loanApp.prequalSentDate?.let {
                        _createdDate.value = formatDateTime(it)
                    }

                    loanApp.preappSentDate?.let {
                        _updatedDate.value = formatDateTime(it)
                    }

                    // Assignee
                    _assignee.value = loanApp.userLoanAppNote?.let { note ->
                        note.note?.let { text ->
                            Note(text, note.updatedAt)
                        }
                    }

                    // set notes and map nullable graphql entities to DTO objects
                    _notes.value = loanApp.userLoanAppLogs?.mapNotNull { log ->
                        log?.let {
                            Entry(it.id, it.label, it.createdAt)
                        }
                    }

                    _isPending.value = loanApp.allowReturn
                    // A null submittedByLo is treated as not read-only.
                    _isReadOnly.value = loanApp.submittedByLo ?: false
                }
            },
            onRecoverableErrorHandler = {}
        )
    }
}
