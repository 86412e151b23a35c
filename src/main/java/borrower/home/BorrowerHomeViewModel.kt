/*
 * Drives a borrower dashboard through five separate StateFlows, each fed by one Apollo GraphQL
 * query whose response DashboardItemMapper turns into DashboardItem lists. Each public suspend
 * load method switches to Dispatchers.Default and may first move its flow into a loading state. It
 * then hands the query to launchWithErrorHandler on Dispatchers.IO. On success the flow's state is
 * replaced with the mapped items; on failure an error message is shown and the current state is
 * passed through withError. Every write goes through a compare-and-set loop, so loads running at
 * once cannot overwrite each other's changes. The loan context picks the identifier sent: a LOAN
 * context fills loanGuid, a LOAN_APP context fills loanAppGuid, and any other context or null
 * leaves both out.
 */
package borrower.home

import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import app.loans.RefreshCoordinator
import contacts.LOProfile
import api.ApiClients
import app.mapper2.toOptional
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.auth2.SessionRepository
import app.auth2.UserPermissions
import app.auth2.SessionStorage
import app.dashboard.state.DashboardItem
import app.dashboard.state.DashboardScreenState
import app.dashboard.state.InactiveLoanBanner
import app.ui.util.launchWithErrorHandler
import app.ui.util.showErrorMessage
import app.di.providers.AnalyticsTracker
import app.messages2.MessageRepository
import app.graphql.BorrowerDashboardLoanDetailsQuery
import app.graphql.BorrowerDashboardLoanProgressQuery
import app.graphql.BorrowerDashboardQuery
import app.graphql.BorrowerDashboardTasksQuery
import app.graphql.BorrowerHomeQuery
import app.graphql.BorrowerHomeUserQuery
import app.graphql.R
import app.di.forms.CustomStringsLoader
import app.borrower.BorrowerContext

/**
 * refreshCoordinator and messageRepository may be null. Without a coordinator, loadHome never runs
 * its refresh step. Without a message repository, the unread count falls back to 0.
 */
internal class BorrowerHomeViewModel(
    val userPermissions: UserPermissions,
    val snServiceProvider: ApiClients,
    val app: GlobalApplication,
    val refreshCoordinator: RefreshCoordinator?,
    val logUtils: AnalyticsTracker,
    val sessionUtils: SessionRepository,
    private val sessionStorage: SessionStorage,
    val messageRepository: MessageRepository?,
    val cRes: CustomStringsLoader,
) {
    /**
     * The permission is read once, on first access, and kept for the life of the instance. This
     * field must stay above the state fields: Kotlin runs property initializers in declaration
     * order, and those fields call isBorrowerRefreshEnabled while they are being built.
     */
    private val borrowerRefreshEnabled = lazy {
        userPermissions.hasPermission("borrower_home_page_refresh")
    }

    /**
     * With the refresh permission, the home flow starts as refreshable and initially loading,
     * holding the fixed primaryHomeItems list. Without it, both flags are false and the list is
     * empty. Companion values already exist here because the companion is initialized before any
     * instance.
     */
    private val homeState = MutableStateFlow(
        DashboardScreenState(
            shouldRefresh = isBorrowerRefreshEnabled(),
            initialLoading = isBorrowerRefreshEnabled(),
            items = if (isBorrowerRefreshEnabled()) primaryHomeItems else emptyList()
        )
    )

    /**
     * Starts from the default state and is written only by loadLoans and updateLoans.
     */
    private val loadingState = MutableStateFlow(DashboardScreenState())

    /**
     * Unlike the other flows, both flags are set here whatever the permission says; only the
     * initial items depend on it.
     */
    private val coborrowerState = MutableStateFlow(
        DashboardScreenState(
            initialLoading = true,
            shouldRefresh = true,
            items = if (isBorrowerRefreshEnabled()) secondaryHomeItems else emptyList()
        )
    )

    /**
     * Starts with the badge group from coborrowerItems and is later filled by loadLoanSection.
     */
    private val loanSectionState = MutableStateFlow(
        DashboardScreenState(
            shouldRefresh = isBorrowerRefreshEnabled(),
            initialLoading = isBorrowerRefreshEnabled(),
            items = if (isBorrowerRefreshEnabled()) coborrowerItems else emptyList()
        )
    )

    /**
     * Starts with the two-row tile group from loanListItems and is later filled by loadSummary.
     */
    private val summaryState = MutableStateFlow(
        DashboardScreenState(
            shouldRefresh = isBorrowerRefreshEnabled(),
            initialLoading = isBorrowerRefreshEnabled(),
            items = if (isBorrowerRefreshEnabled()) loanListItems else emptyList()
        )
    )

    /**
     * Read-only views for collectors. sectionsFlow exposes coborrowerState, not a separate
     * sections state.
     */
    val homeFlow: StateFlow<DashboardScreenState> = homeState.asStateFlow()
    val loadingFlow: StateFlow<DashboardScreenState> = loadingState.asStateFlow()
    val sectionsFlow: StateFlow<DashboardScreenState> = coborrowerState.asStateFlow()
    val loanSectionFlow: StateFlow<DashboardScreenState> = loanSectionState.asStateFlow()
    val summaryFlow: StateFlow<DashboardScreenState> = summaryState.asStateFlow()

    private fun isBorrowerRefreshEnabled(): Boolean = borrowerRefreshEnabled.value

    /**
     * Puts three header items before the mapped items and one Contact item after them. For
     * example, 4 mapped items give 3 + 4 + 1 = 8 items.
     */
    private fun buildHomeItems(
        primaryItems: List<DashboardItem>,
        loanOfficer: LOProfile?,
    ): List<DashboardItem> {
        // A missing first name becomes an empty string, so the greeting is still formatted.
        val firstName = sessionStorage.getString("first_name").orEmpty()
        val greetingText = greetingFor(firstName)
        val headerItems = listOf(
            DashboardItem.Spacer(52.0),
            DashboardItem.Greeting(greetingText),
            DashboardItem.Spacer(if (userPermissions.hasPermission("borrower_home_page_refresh")) 8.0 else 16.0),
        )

        // The capacity matches the exact final size: header, mapped items and one Contact, so the
        // list never has to grow.
        val items = ArrayList<DashboardItem>(primaryItems.size + headerItems.size + 1)
        items.addAll(headerItems)
        items.addAll(primaryItems)
        items.add(
            DashboardItem.Contact(
                loanOfficer = loanOfficer,
                showWatermark = userPermissions.hasPermission("sn_watermark_enabled")
            )
        )
        return items
    }

    private fun greetingFor(firstName: String): String {
        // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone.
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 1 to 4 and the pre-refresh layout use the plain greeting.
        val greeting = when {
            !userPermissions.hasPermission("borrower_home_page_refresh") -> R.string.greeting_hello
            // The branches are checked in order, and evening must come before afternoon because
            // hours 17 and up also pass the >= 12 test. Hour 20 gives evening, 14 gives afternoon,
            // 3 gives hello, and 0 or 5 to 11 fall through to morning.
            currentHour >= 17 -> R.string.greeting_evening
            currentHour >= 12 -> R.string.greeting_afternoon
            currentHour in 1..4 -> R.string.greeting_hello
            else -> R.string.greeting_morning
        }
        // firstName is passed as the format argument of the chosen string resource.
        return app.getString(greeting, firstName)
    }

    suspend fun loadLoans(loanContext: BorrowerContext?) = withContext(Dispatchers.Default) {
        // loadLoans has no refresh flag, so every call first moves the loans flow into its loading
        // state.
        updateLoadingState { state ->
            state.withLoading()
        }

        launchWithErrorHandler(
            this,
            Dispatchers.IO,
            {
                // Only one of the two identifiers can be present, because a context has a single
                // type.
                val response = snServiceProvider.apolloClient.query(
                    BorrowerDashboardQuery(
                        loanGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN) {
                            Optional.Present(loanContext.id)
                        } else {
                            Optional.Absent
                        },
                        loanAppGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN_APP) {
                            Optional.Present(loanContext.id)
                        } else {
                            Optional.Absent
                        },
                        appUserGuid = userPermissions.currentUser.id.toOptional(),
                    )
                ).execute()
                val mapped = DashboardItemMapper.loanItems(response)
                // A success replaces the whole state, so loading or error flags from withLoading
                // or withError are dropped.
                updateLoans(mapped)
            },
            { error ->
                showErrorMessage(app, logUtils, exception = error)
                // The error state is derived from whatever state is current when the failure
                // arrives.
                updateLoadingState { state -> state.withError() }
            }
        )
    }

    /**
     * Builds a new state holding only the refresh flag and the items; every other field takes its
     * default.
     */
    private fun updateLoans(items: List<DashboardItem>) {
        updateLoadingState {
            DashboardScreenState(
                shouldRefresh = isBorrowerRefreshEnabled(),
                items = items
            )
        }
    }

    suspend fun loadLoanSection(
        refresh: Boolean,
        loanContext: BorrowerContext?,
    ) = withContext(Dispatchers.Default) {
        // On a refresh the loading step is skipped, so the current state stays unchanged until the
        // result or the error replaces it.
        if (!refresh) {
            updateLoanSection { state ->
                state.withLoading(isBorrowerRefreshEnabled())
            }
        }

        launchWithErrorHandler(
            this,
            Dispatchers.IO,
            {
                val response = snServiceProvider.apolloClient.query(
                    BorrowerDashboardLoanProgressQuery(
                        loanGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN) {
                            Optional.Present(loanContext.id)
                        } else {
                            Optional.Absent
                        },
                        loanAppGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN_APP) {
                            Optional.Present(loanContext.id)
                        } else {
                            Optional.Absent
                        },
                    )
                ).execute()
                val mapped = DashboardItemMapper.loanProgressItems(response)
                updateLoanSection(mapped)
            },
            { error ->
                showErrorMessage(app, logUtils, exception = error)
                updateLoanSection { state -> state.withError() }
            }
        )
    }

    /**
     * The lambda inside resolves to the reducer overload of the same name, because it is a
     * function literal and not a list.
     */
    private fun updateLoanSection(items: List<DashboardItem>) {
        updateLoanSection {
            DashboardScreenState(
                shouldRefresh = isBorrowerRefreshEnabled(),
                items = items
            )
        }
    }

    suspend fun loadHome(
        loanOfficer: LOProfile?,
        refresh: Boolean,
        showLoadingSpinner: Boolean,
        loanContext: BorrowerContext?,
        onLoaded: () -> Unit,
    ) = withContext(Dispatchers.Default) {
        // Both conditions are needed: the home flow shows loading with primaryHomeItems, and
        // refreshCoordinator.refresh is called before the query is launched. If refresh is true
        // but there is no coordinator, the state is left unchanged and only the query runs.
        if (refresh && refreshCoordinator != null) {
            updateHomeState { state ->
                state.withLoading(isBorrowerRefreshEnabled(), showLoadingSpinner, primaryHomeItems)
            }
            refreshCoordinator.refresh(sessionUtils)
        }

        launchWithErrorHandler(
            this,
            Dispatchers.IO,
            {
                // The identifiers are kept as nullable strings here because they are reused twice:
                // Optional.presentIfNotNull turns null into an absent value, and homeItems gets
                // them in raw form.
                val loanAppGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN_APP) {
                    loanContext.id
                } else {
                    null
                }
                val loanGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN) {
                    loanContext.id
                } else {
                    null
                }
                // Read before either query runs. A null repository gives null here, and that
                // becomes 0 in the final state.
                val unreadCount = messageRepository?.getUnreadMessageCount()
                // Users without loans get the user-only query, which sends no loan identifiers at
                // all.
                val mapped = if (!userPermissions.hasLoans) {
                    val response = snServiceProvider.apolloClient.query(
                        BorrowerHomeUserQuery(userGuid = userPermissions.currentUser.id.toOptional())
                    ).execute()
                    DashboardItemMapper.userHomeItems(response)
                } else {
                    val response = snServiceProvider.apolloClient.query(
                        BorrowerHomeQuery(
                            loanGuid = Optional.presentIfNotNull(loanGuid),
                            loanAppGuid = Optional.presentIfNotNull(loanAppGuid),
                            userGuid = userPermissions.currentUser.id.toOptional(),
                        )
                    ).execute()
                    DashboardItemMapper.homeItems(response, loanAppGuid, loanGuid)
                }
                // Replaces the whole home state. The account selector needs both permissions. The
                // inactive-loan banner appears only for a non-null context that is not active, and
                // its third argument is true unless the context type is USER.
                updateHomeState {
                    DashboardScreenState(
                        items = buildHomeItems(mapped, loanOfficer),
                        unreadMessageCount = unreadCount ?: 0,
                        shouldRefresh = isBorrowerRefreshEnabled(),
                        showAccountSelector = userPermissions.hasPermission("loan_selection_v2_enabled") &&
                            userPermissions.hasPermission("show_account"),
                        inactiveLoanBanner = if (loanContext != null && !loanContext.isActive) {
                            InactiveLoanBanner(
                                loanContext.displayName,
                                userPermissions.hasPermission("user_has_1003"),
                                loanContext.type != BorrowerContext.LoanContextType.USER,
                                cRes.getString("inactive_loan_banner_loan_text"),
                                cRes.getString("inactive_loan_banner_new_loan_text"),
                            )
                        } else {
                            null
                        },
                    )
                }
                // Called only after a successful state update, never on the error path.
                onLoaded()
            },
            { error ->
                showErrorMessage(app, logUtils, exception = error)
                updateHomeState { state -> state.withError() }
            }
        )
    }

    /**
     * Like loadLoanSection, the loading step is skipped when refresh is true.
     */
    suspend fun loadSummary(refresh: Boolean, loanContext: BorrowerContext?) = withContext(Dispatchers.Default) {
        if (!refresh) {
            updateSummaryState { state ->
                state.withLoading(isBorrowerRefreshEnabled())
            }
        }

        launchWithErrorHandler(
            this,
            Dispatchers.IO,
            {
                // This query takes loanGuid as a plain String, so contexts that are not LOAN send
                // an empty string instead of an absent value, and a LOAN_APP identifier is never
                // sent.
                val response = snServiceProvider.apolloClient.query(
                    BorrowerDashboardLoanDetailsQuery(
                        loanGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN) {
                            loanContext.id
                        } else {
                            ""
                        }
                    )
                ).execute()
                val mapped = DashboardItemMapper.loanDetailsItems(response)
                updateSummary(mapped)
            },
            { error ->
                showErrorMessage(app, logUtils, exception = error)
                updateSummaryState { state -> state.withError() }
            }
        )
    }

    private fun updateSummary(items: List<DashboardItem>) {
        updateSummaryState {
            DashboardScreenState(
                shouldRefresh = isBorrowerRefreshEnabled(),
                items = items
            )
        }
    }

    suspend fun loadCoborrowers(
        showLoadingSpinner: Boolean,
        allBorrowers: Boolean,
        loanContext: BorrowerContext?,
    ) = withContext(Dispatchers.Default) {
        // The loading flag is always true here, whatever the permission, and secondaryHomeItems
        // are shown while the query runs.
        updateCoborrowerState { state ->
            state.withLoading(true, showLoadingSpinner, secondaryHomeItems)
        }

        launchWithErrorHandler(
            this,
            Dispatchers.IO,
            {
                val response = snServiceProvider.apolloClient.query(
                    BorrowerDashboardTasksQuery(
                        loanGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN) {
                            Optional.Present(loanContext.id)
                        } else {
                            Optional.Absent
                        },
                        loanAppGuid = if (loanContext?.type == BorrowerContext.LoanContextType.LOAN_APP) {
                            Optional.Present(loanContext.id)
                        } else {
                            Optional.Absent
                        },
                        listType = Optional.Present(if (allBorrowers) "borrowers_all" else "coborrowers_all")
                    )
                ).execute()
                val mapped = DashboardItemMapper.taskItems(response)
                updateCoborrowers(mapped)
            },
            { error ->
                showErrorMessage(app, logUtils, exception = error)
                updateCoborrowerState { state -> state.withError() }
            }
        )
    }

    /**
     * Like updateLoans, this discards every field except the refresh flag and the items.
     */
    private fun updateCoborrowers(items: List<DashboardItem>) {
        updateCoborrowerState {
            DashboardScreenState(
                shouldRefresh = isBorrowerRefreshEnabled(),
                items = items
            )
        }
    }

    /**
     * Reads the current value, applies the reducer, and retries if another thread changed the
     * value in between. MutableStateFlow.compareAndSet compares by equals. Because the reducer can
     * run more than once, it must not have side effects. The four update methods below follow the
     * same loop for their own flows.
     */
    private fun updateHomeState(reducer: (DashboardScreenState) -> DashboardScreenState) {
        while (true) {
            val current = homeState.value
            val next = reducer(current)
            if (homeState.compareAndSet(current, next)) return
        }
    }

    private fun updateLoadingState(reducer: (DashboardScreenState) -> DashboardScreenState) {
        while (true) {
            val current = loadingState.value
            val next = reducer(current)
            if (loadingState.compareAndSet(current, next)) return
        }
    }

    private fun updateCoborrowerState(reducer: (DashboardScreenState) -> DashboardScreenState) {
        while (true) {
            val current = coborrowerState.value
            val next = reducer(current)
            if (coborrowerState.compareAndSet(current, next)) return
        }
    }

    private fun updateLoanSection(reducer: (DashboardScreenState) -> DashboardScreenState) {
        while (true) {
            val current = loanSectionState.value
            val next = reducer(current)
            if (loanSectionState.compareAndSet(current, next)) return
        }
    }

    private fun updateSummaryState(reducer: (DashboardScreenState) -> DashboardScreenState) {
        while (true) {
            val current = summaryState.value
            val next = reducer(current)
            if (summaryState.compareAndSet(current, next)) return
        }
    }

    companion object {
        /**
         * Fixed item lists used as the initial or loading contents of the flows. They hold empty
         * texts and default cards and sections.
         */
        private val primaryHomeItems = listOf(
            DashboardItem.Spacer(52.0),
            DashboardItem.Greeting(text = ""),
            DashboardItem.Spacer(8.0),
            DashboardItem.Header(title = ""),
            DashboardItem.Card(),
            DashboardItem.Card(),
            DashboardItem.Card(),
            DashboardItem.Section(),
            DashboardItem.Spacer(16.0),
            DashboardItem.Section(),
        )

        /**
         * A single Loan item with 9 pills and 9 tiles, used by the coborrower flow.
         */
        private val secondaryHomeItems = listOf(
            DashboardItem.Loan(
                pills = List(9) { DashboardItem.Card() },
                tiles = List(9) { DashboardItem.Card() },
            ),
        )

        /**
         * One group of 5 identical Badge items, used by the loan-section flow.
         */
        private val coborrowerItems = listOf(
            DashboardItem.Group(
                children = List(5) { DashboardItem.Badge(1, 5) }
            )
        )

        /**
         * One group with two titled rows, the first with 6 half-width tiles and the second with 3
         * full-width tiles, separated by a divider and spacers.
         */
        private val loanListItems = listOf(
            DashboardItem.Group(
                children = listOf(
                    DashboardItem.Title(),
                    DashboardItem.Spacer(8.0),
                    DashboardItem.Row(List(6) { DashboardItem.Tile("", "", "half") }),
                    DashboardItem.Divider(),
                    DashboardItem.Spacer(16.0),
                    DashboardItem.Title(),
                    DashboardItem.Spacer(8.0),
                    DashboardItem.Row(List(3) { DashboardItem.Tile("", "", "full") }),
                )
            )
        )
    }
}
