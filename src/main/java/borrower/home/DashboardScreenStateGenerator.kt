package borrower.home

import api.ApiClients
import app.auth2.UserPermissions
import app.borrower.BorrowerContext
import app.dashboard.state.DashboardItem
import app.dashboard.state.DashboardScreenState
import app.graphql.BorrowerDashboardLoanDetailsQuery
import app.graphql.BorrowerDashboardLoanProgressQuery
import app.graphql.BorrowerDashboardQuery
import app.graphql.BorrowerDashboardQuickLinksQuery
import app.graphql.BorrowerDashboardTasksQuery
import app.profile.ProfileRepository
import com.apollographql.apollo3.api.Optional
import contacts.LOProfile
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.awaitSingleOrNull

/**
 * Loads the sections of the borrower dashboard for a borrower context and keeps each in its own
 * state: the dashboard's items, the header's quick links, the loan progress, the task list and the
 * loan team. Every refresh asks the server again (the context may have changed, a task may be done);
 * only a forced one shows a section that holds items as loading; a failed load leaves the section
 * empty with its error.
 */
class DashboardScreenStateGenerator @Inject constructor(
    private val apiClients: ApiClients,
    private val userPermissions: UserPermissions,
    private val profileRepository: ProfileRepository,
) {
    private val itemsFlow = MutableStateFlow(DashboardScreenState())
    private val headerFlow = MutableStateFlow(DashboardScreenState())
    private val loanProgressFlow = MutableStateFlow(DashboardScreenState())
    private val tasksFlow = MutableStateFlow(DashboardScreenState())
    private val contactsFlow = MutableStateFlow(DashboardScreenState())
    private val loanDetailsFlow = MutableStateFlow(DashboardScreenState())

    val itemsState: StateFlow<DashboardScreenState> = itemsFlow.asStateFlow()
    val headerState: StateFlow<DashboardScreenState> = headerFlow.asStateFlow()
    val loanProgressState: StateFlow<DashboardScreenState> = loanProgressFlow.asStateFlow()
    val tasksState: StateFlow<DashboardScreenState> = tasksFlow.asStateFlow()
    val contactsState: StateFlow<DashboardScreenState> = contactsFlow.asStateFlow()
    val loanDetailsState: StateFlow<DashboardScreenState> = loanDetailsFlow.asStateFlow()

    private val userGuid: String?
        get() = userPermissions.currentUser()?.guid

    // The loan and loan application guids of the context; a user context has neither.
    private fun loanGuid(context: BorrowerContext?): Optional<String?> =
        if (context?.type == BorrowerContext.LoanContextType.LOAN) Optional.presentIfNotNull(context.guid) else Optional.Absent

    private fun loanAppGuid(context: BorrowerContext?): Optional<String?> =
        if (context?.type == BorrowerContext.LoanContextType.LOAN_APP) Optional.presentIfNotNull(context.guid) else Optional.Absent

    /**
     * Loads the dashboard for [borrowerContext] with its header, progress, tasks and team. The
     * first load shows the loading state in place of the items. After a switch to another context
     * [openDrawer] runs once the items are in.
     */
    suspend fun generate(
        profile: LOProfile,
        forceRefresh: Boolean,
        fromContextSwitch: Boolean,
        borrowerContext: BorrowerContext?,
        openDrawer: () -> Unit,
    ) {
        load(itemsFlow, forceRefresh || fromContextSwitch) {
            apiClients.apolloClient.query(
                BorrowerDashboardQuery(loanGuid(borrowerContext), loanAppGuid(borrowerContext), Optional.presentIfNotNull(userGuid))
            ).execute().mapFilteredSections()
        }
        contactsFlow.value = DashboardScreenState(items = listOf(DashboardItem.Contact(loanOfficer = profile)))
        refreshHeader(borrowerContext)
        refreshLoanProgress(forceRefresh, borrowerContext)
        refreshTasks(forceRefresh, borrowerContext)
        if (fromContextSwitch) {
            openDrawer()
        }
    }

    /** Loads the header's quick links. */
    suspend fun refreshHeader(borrowerContext: BorrowerContext?) {
        load(headerFlow, true) {
            apiClients.apolloClient.query(
                BorrowerDashboardQuickLinksQuery(Optional.presentIfNotNull(userGuid))
            ).execute().mapNoticeItems()
        }
    }

    suspend fun refreshLoanProgress(forceRefresh: Boolean, borrowerContext: BorrowerContext?) {
        load(loanProgressFlow, forceRefresh) {
            apiClients.apolloClient.query(
                BorrowerDashboardLoanProgressQuery(loanGuid(borrowerContext), loanAppGuid(borrowerContext), Optional.presentIfNotNull(userGuid))
            ).execute().mapBannerItems()
        }
    }

    /** Loads the details of the context's loan (or loan application). */
    suspend fun refreshLoanDetails(forceRefresh: Boolean, borrowerContext: BorrowerContext?) {
        load(loanDetailsFlow, forceRefresh) {
            apiClients.apolloClient.query(
                BorrowerDashboardLoanDetailsQuery(borrowerContext?.guid.orEmpty())
            ).execute().mapPlainItems()
        }
    }

    suspend fun refreshTasks(forceRefresh: Boolean, borrowerContext: BorrowerContext?) {
        load(tasksFlow, forceRefresh) {
            apiClients.apolloClient.query(
                BorrowerDashboardTasksQuery(loanGuid(borrowerContext), loanAppGuid(borrowerContext), Optional.Absent)
            ).execute().mapSectionList()
        }
    }

    /** Loads the loan officer's profile as the dashboard's contact; [showLoading] shows the loading state meanwhile. */
    suspend fun refreshContacts(forceRefresh: Boolean, showLoading: Boolean, borrowerContext: BorrowerContext?) {
        if (showLoading) {
            contactsFlow.update { it.showInitialLoading(initialLoading = true) }
        }
        try {
            val profile = profileRepository.getProfile(forceRefresh).awaitSingleOrNull()
            contactsFlow.value = DashboardScreenState(items = listOf(DashboardItem.Contact(loanOfficer = profile)))
        } catch (e: Exception) {
            contactsFlow.update { it.withError(e.message ?: "") }
        }
    }

    private suspend fun load(
        flow: MutableStateFlow<DashboardScreenState>,
        forceRefresh: Boolean,
        query: suspend () -> List<DashboardItem>,
    ) {
        if (forceRefresh || flow.value.items.isEmpty()) {
            flow.update { it.showInitialLoading(initialLoading = it.items.isEmpty()) }
        }
        try {
            val items = query()
            flow.value = DashboardScreenState(items = items)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            flow.update { it.withError(e.message ?: "") }
        }
    }
}
