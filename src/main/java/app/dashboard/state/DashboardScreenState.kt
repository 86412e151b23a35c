/*
 * Holds the immutable state of the dashboard screen: loading flags, two item lists, counts,
 * borrower contexts, filter and search values, a snackbar queue and pending navigation targets.
 * Every method returns a copy with only the named fields changed. showInitialLoading and withError
 * work on dashboardItems, while withLoading works on items. The loans property is derived from
 * borrowerContexts each time it is read, by flattening context groups and keeping only property
 * cards. updateBorrowerContextState recomputes loanSelection from the new borrower state and the
 * previous selection.
 */
package app.dashboard.state

import app.auth.ScreenItem
import app.emptystate.SNUISnackbarData
import app.loan.DashboardFilter
import loans.Loan
import xk.BorrowerContextState

data class DashboardScreenState(
    val loading: Boolean = false,
    val initialLoading: Boolean = false,
    val hasRestyle: Boolean = false,
    val useLoanSelectionDrawer: Boolean = false,
    val dashboardItems: List<DashboardItem> = emptyList(),
    val errorMessage : String = "",
    val notificationCount: Int = 0,
    val inactiveLoanBanner: InactiveLoanBanner? = null,
    val items: List<DashboardItem> = emptyList(),
    val shouldRefresh: Boolean = false,
    val unreadMessageCount: Int = 0,
    val showAccountSelector: Boolean = false,
    val selectedItem: BorrowerDashboardItem? = null,
    val selectedFilter: DashboardFilter? = null,
    val searchQuery: String? = null,
    val searchBoxTerm: String? = null,
    val borrowerContexts: List<ScreenItem> = emptyList(),
    val borrowerState: BorrowerContextState = BorrowerContextState.empty(),
    val snackbars: List<SNUISnackbarData> = emptyList(),
    val loanSelection: LoanSelectionState = LoanSelectionState(),
    val pendingDeepLink: String? = null,
    val pendingTaskId: String? = null,
    val pendingTask: PendingTask? = null,
    val pendingDocumentsId: String? = null,
) {
    /** The borrower context the dashboard resolved, as the document options read it. */
    val selection: BorrowerContextState
        get() = borrowerState

    /** The loans and loan applications the borrower can switch between, groups flattened. */
    val loans: List<Loan>
        get() = borrowerContexts
            .flatMap { if (it is ScreenItem.ContextGroup) it.list else listOf(it) }
            .filterIsInstance<ScreenItem.PropertyCard>()
            .map { Loan.from(it.toAction()) }

    companion object {
        val EMPTY = DashboardScreenState()
        /**
         * Turns on both loading flags, unlike withLoading's default.
         */
        val LOADING = DashboardScreenState(loading = true, initialLoading = true)

    }

    /**
     * Always sets loading. dashboardItems becomes initialLoadingItems only when initialLoading is
     * true, otherwise the current items stay. hasRestyle defaults to false, so a call without it
     * resets that flag.
     */
    fun showInitialLoading(hasRestyle: Boolean = false, initialLoading: Boolean = false, initialLoadingItems: List<BorrowerDashboardItem> = emptyList()) = copy(
        loading = true,
        initialLoading = initialLoading,
        hasRestyle = hasRestyle,
        dashboardItems = if (initialLoading) initialLoadingItems else dashboardItems
    )

    /**
     * Clears both loading flags and dashboardItems, but leaves items as they were.
     */
    fun withError(errorMessage: String = "") = copy(loading = false, initialLoading = false, dashboardItems = emptyList(), errorMessage = errorMessage)

    /**
     * Marks the state loading. With [showLoadingSpinner] the [placeholderItems] stand in for the
     * items while the load runs; otherwise the current items stay on screen.
     */
    fun withLoading(
        shouldRefresh: Boolean = this.shouldRefresh,
        showLoadingSpinner: Boolean = false,
        placeholderItems: List<DashboardItem> = items,
    ) = copy(
        loading = true,
        shouldRefresh = shouldRefresh,
        initialLoading = showLoadingSpinner,
        items = if (showLoadingSpinner) placeholderItems else items,
    )

    /**
     * loanSelection is rebuilt together with borrowerState. Changing borrowerState any other way
     * leaves the two out of step.
     */
    fun updateBorrowerContextState(state: BorrowerContextState) =
        copy(borrowerState = state, loanSelection = LoanSelectionState.from(state, loanSelection))

    fun updatePendingDeepLink(link: String?) = copy(pendingDeepLink = link)

    /**
     * Task id and task are set together, and passing null for both clears the pending task.
     */
    fun updatePendingTask(taskId: String?, task: PendingTask?) = copy(pendingTaskId = taskId, pendingTask = task)

    fun updatePendingDocuments(documentsId: String?) = copy(pendingDocumentsId = documentsId)

    /** Drops [snackbar] from the queue, e.g. once its action ran. */
    fun removeSnackbar(snackbar: SNUISnackbarData) = copy(snackbars = snackbars - snackbar)

    fun updateSelectedItem(item: BorrowerDashboardItem?) = copy(selectedItem = item)

    fun updateDashboardFilter(filter: DashboardFilter?) = copy(selectedFilter = filter)

    /**
     * The loans property reads these contexts, but loanSelection is not recomputed here.
     */
    fun updateBorrowerContexts(contexts: List<ScreenItem>) = copy(borrowerContexts = contexts)

    fun updateSearchQuery(query: String?) = copy(searchQuery = query)

    fun updateSearchBoxTerm(term: String?) = copy(searchBoxTerm = term)

    /** Shows [snackbar] alone, replacing any snackbars still queued. */
    fun showSnackbar(snackbar: SNUISnackbarData) = copy(snackbars = listOf(snackbar))

    /** Queues [snackbar] after the ones already shown. */
    fun addSnackbar(snackbar: SNUISnackbarData) = copy(snackbars = snackbars + snackbar)
}
