package app.dashboard

import android.app.Application
import android.content.Context
import app.loan.Assignment2
import app.ui.util.launchSafely
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.loan.DashboardFilter
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import app.loans.RefreshCoordinator
import contacts.AddressContact
import contacts.ContactInfo
import contacts.ContactRole
import contacts.LOProfile
import app.profile.ProfileRepository
import app.mapper2.toBorrowerContext
import app.mapper2.toBorrowerContextItems
import app.mapper2.toGraphQLId
import app.documents.ScanDocument
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.auth.ScreenItem
import app.imaging.DocumentUploader
import app.auth2.SessionRepository
import app.auth2.SessionStorage
import app.prefs.AppPreferences
import app.prefs.PrefKey
import app.dashboard.state.BorrowerDashboardItem
import app.dashboard.state.DashboardItem
import app.dashboard.state.DashboardFolderScreenState
import app.dashboard.state.DashboardScreenState
import app.dashboard.state.LoanAppSummaryState
import app.dashboard.state.PendingTask
import app.dashboard.state.toClickItem
import contacts.AbstractContact
import loans.Loan
import app.ui.util.asyncWithErrorHandler
import app.ui.util.getString
import app.ui.util.isNetworkAvailable
import app.ui.util.launchWithErrorHandler
import app.ui.util.setValueSafely
import borrower.home.DashboardScreenStateGenerator
import borrower.home.toDashboardItems
import app.messages2.EventTracker
import app.graphql.AssignmentStatusQuery
import app.graphql.BorrowerContextCheckQuery
import app.graphql.BorrowerContextPickerQuery as BorrowerContextsQuery
import app.graphql.BorrowerDashboardCompletedTasksQuery
import app.graphql.BorrowerDashboardFolderQuery
import borrower.home.mapOptionalItems
import app.graphql.LoanAppSummaryQuery
import app.graphql.R
import app.borrower.BorrowerContext
import app.borrower.AppDatabase
import xk.BorrowerContextState
import app.bridge.BorrowerHomeViewModel
import app.bridge.HomeMenuViewModel
import app.emptystate.SNUISnackbarContent
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.ui.components.AlertBanner
import app.ui.components.BannerData
import java.io.FileNotFoundException
import javax.inject.Inject

class DashboardViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var scanTransporter: DocumentUploader

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var refreshCoordinator: RefreshCoordinator

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var menuRepository: HomeMenuViewModel

    @Inject
    lateinit var drawerBuilder: BorrowerHomeViewModel

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var dashboardScreenStateGenerator: DashboardScreenStateGenerator

    var pendingRefresh = false

    /**
     * This is set only by loadFolder and cleared by clearFolderNavigation.
     */
    var rootFolderGuid: String? = null
        private set

    /**
     * This holds the folder header title from the last loadFolder with a non-blank rootFolderGuid,
     * and null otherwise.
     */
    var folderSnapshot: String? = null

    @set:JvmName("setBorrowerBannerValue")
    var borrowerBanner: BorrowerContext? = null

    var hasDrafts = false

    init {
        GlobalApplication.appComponent.inject(this)
    }

    private var submittedFlowJob: CompletableJob = Job()

    private val dashboardFlowSource = MutableStateFlow(DashboardScreenState())
    val dashboardState: StateFlow<DashboardScreenState> = dashboardFlowSource

    /** The dashboard state as the task and assignment sheets read its items. */
    val dashboardItems: StateFlow<DashboardScreenState>
        get() = dashboardState

    /** The dashboard state as the document options read the selected borrower context. */
    val borrowerContextManager: StateFlow<DashboardScreenState>
        get() = dashboardState

    /** The dashboard state under the name the route contents collect it by. */
    val screenState: StateFlow<DashboardScreenState>
        get() = dashboardState

    // Stays true only while every draft of the current batch is submitted successfully
    private var allDraftsSubmitted = true

    val bannerRepository = AppDatabase.getInstance(app)

    /**
     * These reads rely on the init block above having run inject(this); Kotlin runs initializers
     * in declaration order, so moving them above that block would read
     * dashboardScreenStateGenerator before it is assigned.
     */
    val itemsState = dashboardScreenStateGenerator.itemsState
    val headerState = dashboardScreenStateGenerator.headerState
    val loanProgressState = dashboardScreenStateGenerator.loanProgressState
    val tasksState = dashboardScreenStateGenerator.tasksState
    val contactsState = dashboardScreenStateGenerator.contactsState
    val loanDetailsState = dashboardScreenStateGenerator.loanDetailsState

    var draftsState: DashboardFolderScreenState by mutableStateOf(DashboardFolderScreenState.emptyState())

    private val loanAppSummaryFlow = MutableStateFlow(LoanAppSummaryState.initial())
    val loanAppSummaryState: StateFlow<LoanAppSummaryState> = loanAppSummaryFlow.asStateFlow()

    private fun updateBorrowerContextState(state: BorrowerContextState) {
        dashboardFlowSource.update { it.updateBorrowerContextState(state) }
    }

    private fun updateDraftInStorage(draft: ScanDocument): Job =
        asyncWithErrorHandler(Dispatchers.IO, {
            scannerUtils.updateDraft(draft).await()
        }, {
            handleError(it)
        })

    // Resolves the active borrower context on the server and stores it locally
    private fun loadDashboard(fromSwitch: BorrowerContext? = borrowerBanner): Deferred<BorrowerContext?> =
        asyncWithErrorHandler(Dispatchers.IO, {
            val storedContext = bannerRepository.observeBorrowerContext().first()
            val loanType: BorrowerContext.LoanContextType?
            val guid: String?
            when (fromSwitch?.type) {
                BorrowerContext.LoanContextType.LOAN -> {
                    loanType = BorrowerContext.LoanContextType.LOAN
                    guid = fromSwitch?.guid
                }
                BorrowerContext.LoanContextType.LOAN_APP -> {
                    loanType = BorrowerContext.LoanContextType.LOAN_APP
                    guid = fromSwitch?.guid
                }
                else -> {
                    loanType = storedContext.type
                    guid = storedContext.guid
                }
            }
            // contextChanged compares the stored guid with the target guid. A switch to a
            // different loan or loan app reports true, and a plain refresh reports false.
            val contextChanged = storedContext.guid != guid
            val response = graphQLProvider.apolloClient.query(
                BorrowerContextCheckQuery(
                    toGraphQLId(userManager.currentUser.guid),
                    if (loanType == BorrowerContext.LoanContextType.LOAN) Optional.presentIfNotNull(guid) else Optional.Absent,
                    if (loanType == BorrowerContext.LoanContextType.LOAN_APP) Optional.presentIfNotNull(guid) else Optional.Absent
                )
            ).execute()
            val borrowerContext = toBorrowerContext(response)
            if (borrowerContext == null) {
                updateBorrowerContextState(BorrowerContextState.empty())
                return@asyncWithErrorHandler borrowerContext
            }
            bannerRepository.setBorrowerContext(borrowerContext)
            // Clearing the pending switch target makes later calls with the default argument fall
            // back to the stored context.
            borrowerBanner = null
            updateBorrowerContextState(BorrowerContextState(borrowerContext, contextChanged))
            borrowerContext
        }, {
            handleError(it)
            updateBorrowerContextState(BorrowerContextState.empty())
            // On failure this returns an empty BorrowerContext rather than null. Callers testing
            // for null, as refreshDashboard does, only take that branch when the server resolved
            // no context.
            BorrowerContext()
        })

    // Polls the DocMagic task every 3 seconds, at most 10 times, until it is complete
    private fun pollDocMagicTask() {
        launchWithErrorHandler(Dispatchers.IO, {
            var attempt = 1
            while (attempt < 11) {
                val response = graphQLProvider.apolloClient
                    .query(AssignmentStatusQuery(Optional.Present(prefs.getString(PrefKey.DOCMAGIC_TASK_GUID))))
                    .execute()
                if (response.data?.assignmentStatus == null) {
                    // Each exit clears the stored guid before refreshDashboard. Otherwise that
                    // refresh would find the guid and start another poll.
                    prefs.putString(PrefKey.DOCMAGIC_TASK_GUID, null)
                    refreshDashboard()
                    return@launchWithErrorHandler
                }
                val status = response.data?.assignmentStatus?.status
                if (status.equals("complete")) {
                    prefs.putString(PrefKey.DOCMAGIC_TASK_GUID, null)
                    refreshDashboard()
                    return@launchWithErrorHandler
                }
                // The delay follows every unfinished check, including the tenth. A task that never
                // completes is therefore waited on for about 30 seconds before giving up.
                delay(3000L)
                attempt++
            }
            prefs.putString(PrefKey.DOCMAGIC_TASK_GUID, null)
            refreshDashboard()
        }, {
            prefs.putString(PrefKey.DOCMAGIC_TASK_GUID, null)
            refreshDashboard()
            handleError(it)
        })
    }

    private fun deleteDraftFromStorage(draft: ScanDocument): Job =
        asyncWithErrorHandler(Dispatchers.IO, {
            scannerUtils.deleteDraft(draft).await()
        }, {
            handleError(it)
        })

    private fun submitDraft(draft: BorrowerDashboardItem.Draft, isRetry: Boolean = false): Job {
        // The status is set before the coroutine starts, so the item shows SUBMITTING as soon as
        // this is called.
        setValueSafely(draft.submitStatus, BorrowerDashboardItem.Draft.SubmitStatus.SUBMITTING)
        return launchWithErrorHandler(Dispatchers.IO, {
            if (draft.scanDocument == null) {
                return@launchWithErrorHandler
            }
            val submitted = scanTransporter
                .upload(System.currentTimeMillis().toString(), draft.scanDocument!!)
                .toSingleDefault(true)
                .await()
            if (submitted) {
                setValueSafely(draft.submitStatus, BorrowerDashboardItem.Draft.SubmitStatus.SUBMITTED)
            } else {
                setValueSafely(draft.submitStatus, BorrowerDashboardItem.Draft.SubmitStatus.FAILED)
            }
            // allDraftsSubmitted can only go from true to false here, so a single failure in the
            // batch sticks.
            if (allDraftsSubmitted) {
                allDraftsSubmitted = submitted
            }
        }, {
            // A FileNotFoundException gets one retry, marked isRetry so it cannot retry again. It
            // is started under submittedFlowJob, the job submitDrafts waits on.
            if (it is FileNotFoundException && !isRetry) {
                launch(submittedFlowJob) {
                    submitDraft(draft, true).join()
                }
            } else {
                setValueSafely(draft.submitStatus, BorrowerDashboardItem.Draft.SubmitStatus.FAILED)
                handleError(it, getString(R.string.draft_submission_failed))
                allDraftsSubmitted = false
            }
        })
    }

    fun clearFolderNavigation() {
        rootFolderGuid = null
        folderSnapshot = null
    }

    /** Forgets the folder the screen was opened on, as leaving the folder screens does. */
    fun clearFolderGuids() = clearFolderNavigation()

    /**
     * With false the dashboard no longer counts as showing folders, so back leaves the screen
     * instead of resetting the filters. Folders are only known again once loadFolder runs.
     */
    fun setHasFolders(hasFolders: Boolean) {
        if (!hasFolders) {
            rootFolderGuid = null
        }
    }

    /**
     * This only persists the context. The borrowerBanner field, which loadDashboard uses as its
     * default target, is left unchanged.
     */
    fun setBorrowerBanner(borrowerContext: BorrowerContext) {
        launchSafely {
            bannerRepository.setBorrowerContext(borrowerContext)
        }
    }

    fun eraseFilteredListEntry(draftToDelete: ScanDocument) {
        launch {
            deleteDraftFromStorage(draftToDelete)
        }
        // The list updates immediately without waiting for the storage delete to finish.
        draftsState = draftsState.eraseFilteredListEntry(draftToDelete)
        if (draftsState.drafts.isEmpty()) {
            // Removing the last visible draft reloads the folder. A null rootFolderGuid is passed
            // as an empty string.
            loadFolder(rootFolderGuid ?: "")
        }
    }

    /** Renames a draft from its review sheet. */
    fun editDraftTitle(draft: ScanDocument, title: String) = renameDraft(draft, title)

    /** Deletes a draft from its review sheet. */
    fun deleteDraft(draft: ScanDocument) = eraseFilteredListEntry(draft)

    /**
     * Runs [onSuccess] with the folder shown busy while [showProgressIndicator], then reloads the
     * drafts and runs [onFinally], also when [onSuccess] failed.
     */
    fun updateDashboard(
        showProgressIndicator: Boolean = false,
        onSuccess: () -> Unit = {},
        onFinally: () -> Unit = {},
    ) {
        if (showProgressIndicator) {
            draftsState = draftsState.copy(loading = true)
        }
        try {
            onSuccess()
        } catch (e: Exception) {
            handleError(e)
        } finally {
            if (showProgressIndicator) {
                draftsState = draftsState.copy(loading = false)
            }
            loadDrafts()
            onFinally()
        }
    }

    fun renameDraft(draftToEdit: ScanDocument, title: String) {
        // Blank titles are ignored. Otherwise the passed document itself is renamed before it is
        // persisted.
        if (!title.isBlank()) {
            draftToEdit.title = title
            launch {
                updateDraftInStorage(draftToEdit)
            }
            draftsState = draftsState.renameDraft(draftToEdit, title)
        }
    }

    fun selectItem(item: BorrowerDashboardItem?) {
        dashboardFlowSource.update { it.updateSelectedItem(item) }
    }

    /** Keeps a tapped dashboard item as the selected one; other kinds of items are not kept. */
    fun addDashboardItem(item: DashboardItem) {
        if (item is BorrowerDashboardItem) {
            selectItem(item)
        }
    }

    /**
     * What the selected item asks DashboardActionHandler to do; a task selected by its guid is
     * looked up among the dashboard's and the task list's cards, null until they hold it.
     */
    fun selectedAction(item: BorrowerDashboardItem): DashboardItem? {
        if (item !is BorrowerDashboardItem.Task) return item.toClickItem()
        val cards = (itemsState.value.items + tasksState.value.items).flatMap {
            if (it is BorrowerDashboardItem.Section) it.items + it.footer else listOf(it)
        }
        return cards.firstOrNull { it is BorrowerDashboardItem.Loan && it.id == item.taskGuid }
            ?.let { (it as BorrowerDashboardItem.Loan).toClickItem() }
    }

    fun updateSelectedFilter(filterValue: DashboardFilter? = null) {
        // The update is skipped when the value is unchanged, so no new state object is built for a
        // repeated selection.
        if (filterValue != dashboardState.value.selectedFilter) {
            dashboardFlowSource.update { it.updateDashboardFilter(filterValue) }
        }
    }

    fun loadBorrowerContexts() {
        launchWithErrorHandler(Dispatchers.IO, {
            val response = graphQLProvider.apolloClient
                .query(BorrowerContextsQuery(userManager.currentUser.guid))
                .execute()
            val borrowerContexts = toBorrowerContextItems(response)
            dashboardFlowSource.update { it.updateBorrowerContexts(borrowerContexts) }
        }, {
            handleError(it)
        })
    }

    fun setSearchQuery(searchQuery: String?) {
        if (searchQuery != dashboardState.value.searchQuery) {
            dashboardFlowSource.update { it.updateSearchQuery(searchQuery) }
        }
    }

    fun handleSearchBoxChange(searchQuery: String? = null) {
        if (searchQuery != dashboardState.value.searchBoxTerm) {
            dashboardFlowSource.update { it.updateSearchBoxTerm(searchQuery) }
        }
    }

    fun refreshHeader() {
        launchWithErrorHandler(Dispatchers.IO, {
            val borrowerContext = loadDashboard().await()
            dashboardScreenStateGenerator.refreshHeader(borrowerContext)
        }, {
            handleError(it)
        })
    }

    fun loadFolder(loanDocFolderGuid: String) {
        // The loading state and rootFolderGuid are set before the request, so a later
        // eraseFilteredListEntry reloads this folder even while it is still loading.
        draftsState = DashboardFolderScreenState.loadingState()
        rootFolderGuid = loanDocFolderGuid
        launchWithErrorHandler(Dispatchers.IO, {
            val borrowerContext = loadDashboard().await()
            val loanAppGuid =
                if (borrowerContext?.type == BorrowerContext.LoanContextType.LOAN_APP) borrowerContext?.guid else null
            val loanGuid =
                if (borrowerContext?.type == BorrowerContext.LoanContextType.LOAN) borrowerContext?.guid else null
            val drafts = ArrayList<BorrowerDashboardItem.Draft>()
            // Drafts are loaded first because the folder query takes a flag saying whether any
            // local drafts exist.
            val draftsJob = launch {
                val savedDrafts = scannerUtils.getDrafts(loanDocFolderGuid, loanAppGuid, loanGuid).await()
                savedDrafts.forEach {
                    drafts.add(BorrowerDashboardItem.Draft(it))
                }
            }
            draftsJob.join()
            val response = graphQLProvider.apolloClient
                .query(BorrowerDashboardFolderQuery(loanDocFolderGuid, drafts.isNotEmpty()))
                .execute()
            val items = toDashboardItems(response, loanAppGuid, loanGuid)
            if (drafts.isNotEmpty()) {
                // Local drafts are shown right before the documents section
                val index = items.indexOf(items.firstOrNull { it is BorrowerDashboardItem.DocumentsSection })
                // indexOf returns -1 when there is no DocumentsSection. The drafts are then left
                // out of items but still passed to withItems.
                if (index >= 0) {
                    items.addAll(index, drafts)
                }
            }
            folderSnapshot = if (!rootFolderGuid.isNullOrBlank()) {
                (items.firstOrNull { it is BorrowerDashboardItem.FolderHeaderFragment } as BorrowerDashboardItem.FolderHeaderFragment).title
            } else {
                null
            }
            hasDrafts = drafts.isNotEmpty()
            draftsState = draftsState.withItems(items, drafts)
        }, {
            handleError(it)
            draftsState = draftsState.withError()
        })
    }

    fun refreshTasks(forceRefresh: Boolean = false) {
        launchWithErrorHandler(Dispatchers.IO, {
            val borrowerContext = loadDashboard().await()
            dashboardScreenStateGenerator.refreshTasks(forceRefresh, borrowerContext)
        }, {
            handleError(it)
        })
    }

    /**
     * Reloads the task lists. [pullDown] forces a fetch from the server instead of the cache;
     * [isEncompass] tells the list is shown for the primary borrower's loan, whose tasks the same
     * query returns, so it does not change the request.
     */
    fun refreshFromNetwork(pullDown: Boolean, isEncompass: Boolean) {
        refreshTasks(forceRefresh = pullDown)
    }

    fun refreshLoanProgress(forceRefresh: Boolean = false) {
        launchWithErrorHandler(Dispatchers.IO, {
            val borrowerContext = loadDashboard().await()
            dashboardScreenStateGenerator.refreshLoanProgress(forceRefresh, borrowerContext)
        }, {
            handleError(it)
        })
    }

    fun refreshLoanDetails(forceRefresh: Boolean = false) {
        launchWithErrorHandler(Dispatchers.IO, {
            val borrowerContext = loadDashboard().await()
            dashboardScreenStateGenerator.refreshLoanDetails(forceRefresh, borrowerContext)
        }, {
            handleError(it)
        })
    }

    fun refreshDashboard(
        forceRefresh: Boolean = false,
        fromContextSwitch: Boolean = false,
        openDrawer: () -> Unit = {}
    ) {
        // When offline, only a snackbar is shown, and no request or state update happens.
        if (!isNetworkAvailable(context)) {
            val message = context.getString(R.string.no_internet_connection)
            val content = SNUISnackbarContent(
                message = message,
                dismissible = true,
                type = SNUISnackbarContent.Type.ERROR
            )
            addSnackbar(SNUISnackbarData(content))
            return
        }
        launchWithErrorHandler(Dispatchers.IO, {
            val borrowerContext = loadDashboard().await()
            // This only runs when the server resolved no context and both features are on. It
            // picks the first known context, switches to it, and refreshes again with forceRefresh
            // and fromContextSwitch set.
            if (borrowerContext == null &&
                userManager.isFeatureEnabled("loan_selection_v2_enabled") &&
                userManager.isFeatureEnabled("show_account")
            ) {
                loadBorrowerContexts()
                // loadBorrowerContexts runs in its own coroutine and is not awaited. firstContext
                // comes from the borrowerContexts the state already holds at this moment.
                val firstContext = dashboardState.value.borrowerContexts
                    .filterIsInstance<ScreenItem.BorrowerContextItem>()
                    .firstOrNull()
                if (firstContext != null) {
                    switchBorrowerContext(firstContext)
                    borrowerBanner = firstContext.borrowerContext
                    setBorrowerBanner(firstContext.borrowerContext)
                    refreshDashboard(true, true) { openDrawer() }
                }
                return@launchWithErrorHandler
            }
            dashboardScreenStateGenerator.generate(
                profileProvider.profile ?: LOProfile(ContactInfo(ContactRole.SERVICER)),
                forceRefresh,
                fromContextSwitch,
                borrowerContext,
                openDrawer
            )
            // Polling starts only if the stored task guid matches a Task among the freshly
            // generated items. Otherwise the stored guid is cleared so later refreshes skip this
            // check.
            if (prefs.getString(PrefKey.DOCMAGIC_TASK_GUID) != null) {
                val items = itemsState.value.items
                val docMagicTask = itemsState.value.items.firstOrNull {
                    it is BorrowerDashboardItem.Loan && it.id == prefs.getString(PrefKey.DOCMAGIC_TASK_GUID)
                }
                if (items.contains(docMagicTask)) {
                    pollDocMagicTask()
                    return@launchWithErrorHandler
                }
            }
            prefs.putString(PrefKey.DOCMAGIC_TASK_GUID, null)
        }, {
            handleError(it)
        })
    }

    fun refreshContacts(forceRefresh: Boolean, showLoading: Boolean) {
        launchWithErrorHandler(Dispatchers.IO, {
            val borrowerContext = loadDashboard().await()
            dashboardScreenStateGenerator.refreshContacts(forceRefresh, showLoading, borrowerContext)
        }, {
            handleError(it)
        })
    }

    fun loadLoanAppSummary(guid: String) {
        launchSafely {
            val response = graphQLProvider.apolloClient.query(LoanAppSummaryQuery(guid)).execute()
            val summary = response.data?.loanAppSummary
            loanAppSummaryFlow.update {
                // A missing summary yields empty title and subtitle.
                it.withSummary(summary?.title ?: "", summary?.subtitle ?: "", false)
            }
        }
    }

    fun buildContactList(): List<Any> {
        val contacts = mutableListOf<Any?>()
        val profile = profileProvider.profile
        // The profile and its partner are added only when one of the two order flags is set. The
        // null partner entries and duplicates are dropped at the end.
        if (profile != null && profile.showProfileFirst) {
            contacts.add(profile)
            contacts.add(profile.partner)
        } else if (profile != null && profile.showPartnerFirst) {
            contacts.add(profile.partner)
            contacts.add(profile)
        }
        profile?.loanOfficerAssistants?.forEach {
            // Assistants are added only when the feature flag is on. It is checked once per
            // assistant.
            if (userManager.isFeatureEnabled("show_loa_on_borrower_dashboard")) {
                contacts.add(it)
            }
        }
        return contacts.filterNotNull().distinct()
    }

    /** The contacts of buildContactList that have a contact page. */
    fun buildCombinedList(): List<AddressContact> = buildContactList().filterIsInstance<AddressContact>()

    fun showSnackbar(snackbar: SNUISnackbarData) {
        dashboardFlowSource.update { it.showSnackbar(snackbar) }
    }

    fun showSubmitConfirmation(
        show: Boolean = false,
        onConfirm: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        draftsState = draftsState.withSubmitDialog(show, onConfirm, onDismiss)
    }

    fun resetFilters() {
        draftsState = draftsState.copy(showFilters = !draftsState.showFilters)
    }

    fun submitDrafts(
        draftsToSubmit: List<BorrowerDashboardItem.Draft> = emptyList(),
        showResult: Boolean = true
    ) {
        draftsState = draftsState.withSubmitEnabled(false)
        // An empty list means every draft currently in draftsState.
        val drafts = draftsToSubmit.ifEmpty { draftsState.drafts }
        // Each batch gets a fresh job. complete() below lets it finish once all launched children
        // are done, and only then does the completion handler publish the result.
        submittedFlowJob = Job()
        allDraftsSubmitted = true
        launch(Dispatchers.Default) {
            submittedFlowJob.start()
            drafts.map { draft ->
                launch(submittedFlowJob) {
                    submitDraft(draft).join()
                }
            }
            submittedFlowJob.invokeOnCompletion {
                if (showResult) {
                    // With showResult, the whole list is replaced by the batch result. Without it,
                    // submitted drafts are dropped, the remaining ones stay, and submit is enabled
                    // again.
                    hasDrafts = false
                    draftsState = draftsState.withSubmissionResult(allDraftsSubmitted)
                } else {
                    draftsState = draftsState.withoutSubmittedDrafts().withSubmitEnabled(true)
                    hasDrafts = draftsState.drafts.isNotEmpty()
                }
            }
            submittedFlowJob.complete()
        }
    }

    fun addSnackbar(snackbar: SNUISnackbarData) {
        dashboardFlowSource.update { it.addSnackbar(snackbar) }
    }

    fun switchBorrowerContext(borrowerContext: ScreenItem.BorrowerContextItem) {
        launchSafely {
            sessionUtils.switchContext(borrowerContext.guid)
        }
    }

    // The service clients, session and context under the names this view model uses for them
    private val graphQLProvider
        get() = snServiceProvider

    private val userManager
        get() = userPermissions

    private val context: Context
        get() = app

    /**
     * Loads the completed tasks of the current loan or loan application into the dashboard
     * items; the loading flag is set while the request runs.
     */
    fun getDashboardCompletedLoanTasks() {
        launchWithErrorHandler(Dispatchers.IO, {
            dashboardFlowSource.update { it.copy(loading = true) }
            val borrowerContext = loadDashboard().await()
            val loanGuid = borrowerContext?.takeIf { it.type == BorrowerContext.LoanContextType.LOAN }?.guid
            val loanAppGuid = borrowerContext?.takeIf { it.type == BorrowerContext.LoanContextType.LOAN_APP }?.guid
            val response = graphQLProvider.apolloClient.query(
                BorrowerDashboardCompletedTasksQuery(
                    loanGuid = Optional.presentIfNotNull(loanGuid),
                    loanAppGuid = Optional.presentIfNotNull(loanAppGuid),
                )
            ).execute()
            val items = response.mapOptionalItems()
            dashboardFlowSource.update { it.copy(loading = false, initialLoading = false, dashboardItems = items) }
        }, {
            handleError(it)
            dashboardFlowSource.update { it.withError() }
        })
    }

    // ---- Requests the dashboard screen acts on once composed, and the loan selection

    /** A deep link for the dashboard to open; the screen clears it once handled. */
    fun setPendingDeepLink(link: String?) {
        dashboardFlowSource.update { it.updatePendingDeepLink(link) }
    }

    /** A task for the dashboard to open, by id, with what is known of it. */
    fun setPendingTask(taskId: String?, task: PendingTask? = null) {
        dashboardFlowSource.update { it.updatePendingTask(taskId, task) }
    }

    fun clearPendingTask() = setPendingTask(null, null)

    /** A document folder for the dashboard to open ("empty" or blank opens the upload screen). */
    fun setPendingDocuments(documentsId: String?) {
        dashboardFlowSource.update { it.updatePendingDocuments(documentsId) }
    }

    fun clearPendingDocuments() = setPendingDocuments(null)

    /** The route of the document flow open above the dashboard, null while none is. */
    var openDocumentFlow: String? = null

    /** The toolbar the dashboard's screens configure. */
    val toolbarController = DashboardToolbarController()

    /** The loan team contacts the toolbar's profile button opens, in buildContactList's order. */
    val contacts: List<AbstractContact>
        get() = buildContactList().filterIsInstance<AbstractContact>()

    fun removeSnackbar(snackbar: SNUISnackbarData) {
        dashboardFlowSource.update { it.removeSnackbar(snackbar) }
    }

    /** Shows a banner as the next queued snackbar; the changed-loan banner is shown once. */
    fun showBanner(banner: SNUISnackbarData) {
        dashboardFlowSource.update { it.addSnackbar(banner).copy(loanSelection = it.loanSelection.bannerShown()) }
    }

    /**
     * Reloads the loans the borrower can switch between and the dashboard of the current one,
     * then runs [onLoaded] on the main thread.
     */
    fun refreshLoans(forceRefresh: Boolean, showLoading: Boolean, onLoaded: () -> Unit = {}) {
        // Answers a pending loan picker, so the screen does not ask for the reload again.
        dashboardFlowSource.update { it.copy(loanSelection = it.loanSelection.pickerAnswered()) }
        launchWithErrorHandler(Dispatchers.IO, {
            if (showLoading) {
                dashboardFlowSource.update { it.withLoading(showLoadingSpinner = true) }
            }
            loadBorrowerContexts()
            refreshDashboard(forceRefresh = forceRefresh)
            launch(Dispatchers.Main) { onLoaded() }
        }, {
            handleError(it)
        })
    }

    /**
     * Switches the dashboard to [loan]: it is stored as the borrower context, and the next load
     * resolves the dashboard for it.
     */
    fun setBorrowerContext(loan: Loan) {
        val borrowerContext = loan.toBorrowerContext()
        borrowerBanner = borrowerContext
        setBorrowerBanner(borrowerContext)
    }

    /** The id of the borrower context picked last, null until one is picked. */
    var borrowerContextId: String? = null
        private set

    fun setBorrowerContextId(id: String) {
        borrowerContextId = id
    }

    /** Chat can be reached while the account may chat and the device is online. */
    val chatStatus: ChatStatus
        get() = ChatStatus(isAvailable = userManager.isFeatureEnabled("chatAllowed") && isNetworkAvailable(context))

    private fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
        launchSafely(this, Dispatchers.IO, block) { handleError(it) }

    private fun handleError(t: Throwable, message: String) = handleErrorWithMessage(t, message)

    private val draftsFlowSource = MutableStateFlow(DashboardScreenState())

    /** The drafts kept on this device for the current folder; loadDrafts fills it. */
    val draftsFlow: StateFlow<DashboardScreenState> = draftsFlowSource.asStateFlow()

    /** The dashboard's screen state, as the activity and its fragment read it. */
    val dashboardFlow: StateFlow<DashboardScreenState>
        get() = dashboardState

    @JvmName("setPendingRefreshValue")
    fun setPendingRefresh(refresh: Boolean) {
        pendingRefresh = refresh
    }

    /** Whether a folder is open, so back leaves the folder rather than the dashboard. */
    fun hasFolders(): Boolean = rootFolderGuid != null

    fun getLoanDocFolderGuid(): String = rootFolderGuid ?: ""

    /** The title of the open folder's header, or null with no folder open. */
    fun getHeaderTitle(): String? = folderSnapshot

    /** Keeps [assignment], being opened, as the dashboard's filter; its task is not selected again. */
    fun setSelectedFilter(assignment: Assignment2) {
        updateSelectedFilter(DashboardFilter(assignment.label, assignment.guid))
    }

    /** Selects the task whose guid is [guid]. */
    fun setDashboardFilter(guid: String) {
        selectItem(BorrowerDashboardItem.Task(guid))
    }

    /**
     * Makes [borrowerContext], when given, the context the next dashboard load switches to; a null
     * context keeps the stored one.
     */
    fun setCurrentBorrowerContext(borrowerContext: BorrowerContext?) {
        if (borrowerContext != null) {
            borrowerBanner = borrowerContext
        }
    }

    /** Loads the drafts scanned on this device for the open folder into draftsFlow. */
    fun loadDrafts() {
        draftsFlowSource.value = DashboardScreenState.LOADING
        launchWithErrorHandler(Dispatchers.IO, {
            val drafts = scannerUtils.getDrafts(rootFolderGuid ?: "", null, null).await()
            draftsFlowSource.value = DashboardScreenState(dashboardItems = drafts.map { BorrowerDashboardItem.Draft(it) })
        }, {
            handleError(it)
            draftsFlowSource.value = DashboardScreenState.EMPTY.withError()
        })
    }

    /** Shows [banner] as a snackbar: its title, message and action, dismissed as it says. */
    fun showSnackbar(banner: AlertBanner) {
        val data = banner.data
        val display = SNUISnackbarDisplayData(
            header = data.title,
            message = data.message,
            callToAction = data.actionLabel,
            showCloseIcon = data.isDismissable,
            snackbarLevel = when (data.type) {
                BannerData.Type.SUCCESS -> SNUISnackbarDisplayData.SnackbarLevel.SUCCESS
                BannerData.Type.WARNING -> SNUISnackbarDisplayData.SnackbarLevel.WARNING
                BannerData.Type.ERROR -> SNUISnackbarDisplayData.SnackbarLevel.ERROR
                BannerData.Type.INFO -> SNUISnackbarDisplayData.SnackbarLevel.INFO
            },
        )
        showSnackbar(SNUISnackbarData(display, onClick = banner.onActionClicked, onDismiss = banner.onBannerDismissed))
    }
}

// The query results under the names this view model reads them by: the polled DocMagic
// assignment and its state, and the loan application summary's heading and time text
private val AssignmentStatusQuery.Data.assignmentStatus: AssignmentStatusQuery.Disclosure_assignment?
    get() = disclosure_assignment

private val AssignmentStatusQuery.Disclosure_assignment.status: String?
    get() = current_state

private val LoanAppSummaryQuery.Data.loanAppSummary: LoanAppSummaryQuery.Loan_app_task?
    get() = loan_app_task

private val LoanAppSummaryQuery.Loan_app_task.title: String?
    get() = section_text

private val LoanAppSummaryQuery.Loan_app_task.subtitle: String?
    get() = time_text
