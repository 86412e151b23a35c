/*
 * Holds paged loan and loan-app lists and their filtered totals, and rebuilds them when the
 * repository's filters change or a search is run. Two collectors started in init watch the loan
 * and loan-app filter flows. Each emission starts a refresh that asks GraphQL for a total and
 * swaps a new Pager flow into a StateFlow. The search text in searchQuery is shared by both pagers
 * and all three count queries, so it is set before the refreshes run.
 */
package app.loans3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.data.loans.BorrowerListLoader
import app.data.loans.SearchPagingSource
import app.graphql.LOTotalLoanAppsQuery
import app.graphql.TMTotalLoanAppsQuery
import app.graphql.TotalLoansQuery
import lending.FilterLoanType
import lending.FilterUserLoanAppType
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanType2
import app.loans.LoanFilterRepository
import app.ui.util.launchTracked
import app.ui.util.launchWithErrorHandler
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import app.ui.util.launchSafely
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoanFilterViewModel(application: Application) : SNBaseViewModel(application) {

  companion object {
    /**
     * The search fields sent with the loan total query; defaultSearchFields hands back this same
     * list.
     */
    val filterKeys: List<String> = listOf("loanNumber", "borrower", "borrowerEmail")

    /** The fields a loan search looks in. */
    fun defaultSearchFields(): List<String> = filterKeys
  }

  /** Runs request on context; a failure other than cancellation goes to error. */
  private fun launchWithErrorHandler(
    context: CoroutineContext,
    request: suspend CoroutineScope.() -> Unit,
    error: (Exception) -> Unit
  ): Job = launchSafely(context, request, error)

  /** Cancels parentJob if it still runs, then runs request; a failure goes to error. */
  private fun launchTracked(
    parentJob: Job,
    error: (Exception) -> Unit,
    request: suspend CoroutineScope.() -> Unit
  ): Job = launchTracked(jobTracker = parentJob, onError = error, block = request)

  /**
   * Set by the injection in init, before either collector starts reading it.
   */
  lateinit var loanFiltersRepo: LoanFilterRepository

  /**
   * Stays null until the first search, and is read each time a pager or count query is built.
   */
  private var searchQuery: String? = null

  /**
   * Starts at 0; the empty error handlers in the count loaders leave the last posted total in
   * place when a query fails.
   */
  private val mutableCount = MutableLiveData<Int>(0)
  val count: LiveData<Int> = mutableCount

  private val mutableAppCount = MutableLiveData<Int>(0)
  val appCount: LiveData<Int> = mutableAppCount

  /**
   * Starts as a fresh, never-completed job; each search stores its new job here so the next search
   * passes it as the one to cancel.
   */
  private var searchJob: Job = Job() // Used for search only.

  /**
   * Loans.
   */
  private val mutableLoans = MutableStateFlow<Flow<PagingData<*>>>(SearchPagingSource.stateFlow)
  // The pages hold SnapshotLoans, which the list reads as Loan2.
  @Suppress("UNCHECKED_CAST")
  val loansFlow: StateFlow<Flow<PagingData<Loan2>>> = mutableLoans as StateFlow<Flow<PagingData<Loan2>>>

  /**
   * Loan Apps.
   */
  private val mutableApps = MutableStateFlow<Flow<PagingData<LoanApp>>>(BorrowerListLoader.stateFlow)
  /**
   * The UI collects the outer StateFlow and switches to each inner paging flow as it is replaced.
   */
  val appsFlow: StateFlow<Flow<PagingData<LoanApp>>> = mutableApps

  init {
    // Must run before the launches below, because both collectors call into loanFiltersRepo.
    GlobalApplication.graph.inject(this)

    // The loan and loan-app collectors run separately, so a change to loan filters never rebuilds
    // the app list, and the reverse.
    viewModelScope.launch {
      loanFiltersRepo.getFilterFlow(LoanType2.LOANS).collect {
        refreshLoans()
      }
    }

    viewModelScope.launch {
      loanFiltersRepo.getFilterFlow(LoanType2.LOAN_APPS).collect {
        refreshLoanApps()
      }
    }
  }

  /***
   * Load or refresh the Loan list access the repository.
   */
  private fun refreshLoans() {

    // The summary is loaded once and passed to both the count query and the paging source, so the
    // total and the list use the same filters.
    launchWithErrorHandler(
      context = Dispatchers.Default,
      request = {

        val filters = loanFiltersRepo.loadFilterSummary()

        loadLoanCount(filters)

        mutableLoans.update {
          // Each refresh builds a new Pager with 50 items per page; cachedIn keeps loaded pages
          // for the life of the view model so re-collecting the same flow does not refetch.
          Pager(PagingConfig(pageSize = 50)) {
            SearchPagingSource(
              snServiceProvider = serviceProvider,
              query = searchQuery,
              filters = filters,
              language = loanFiltersRepo.getLoanSortParam()
            )
          }.flow.cachedIn(viewModelScope)
        }
      },
      error = { handleError(it) }
    )
  }

  /***
   * Load or refresh the Loan Apps access the repository.
   */
  private fun refreshLoanApps() {

    // Unlike refreshLoans, this path switches no dispatcher; the status is built on the calling
    // thread before the count launch.
    val submitted = loanFiltersRepo.buildSubmittedStatus()
    loadLoanAppCount(submitted)

    mutableApps.update {
      Pager(PagingConfig(pageSize = 50)) {
        BorrowerListLoader(
          serviceProvider = serviceProvider,
          query = searchQuery,
          filters = submitted,
          teamId = loanFiltersRepo.getLoanAppsSortParam(),
          userRole = userPermissions.caller()
        )
      }.flow.cachedIn(viewModelScope)
    }
  }

  /**
   * Load the loan app count.
   */
  private fun loadLoanAppCount(filterType: FilterUserLoanAppType) {

    // Only loan officers and team members get a count; a user matching both is queried as an
    // officer, and any other role leaves appCount unchanged.
    if (userPermissions.isLoanOfficer()) {

      // Each role reads its total from a different branch of the response, so the query class and
      // path must match.
      launchWithErrorHandler(
        context = Dispatchers.IO,
        request = {

          val request = serviceProvider.apolloClient.query(
            LOTotalLoanAppsQuery(
              search = Optional.Present(searchQuery),
              filters = Optional.Present(filterType),
              searchFields = Optional.presentIfNotNull(BorrowerListLoader.borrowerKeys)
            )
          )

          val resp = request.execute()
          val data = resp.data
          val value = data?.servicer_profile?.user_loan_apps?.filteredTotal ?: 0

          mutableAppCount.postValue(value)
        },
        error = { }
      )

    } else if (userPermissions.isTeamMember()) {

      launchWithErrorHandler(
        context = Dispatchers.IO,
        request = {

          val request = serviceProvider.apolloClient.query(
            TMTotalLoanAppsQuery(
              search = Optional.Present(searchQuery),
              filters = Optional.Present(filterType),
              searchFields = Optional.presentIfNotNull(BorrowerListLoader.borrowerKeys)
            )
          )

          val resp = request.execute()
          val data = resp.data
          val value = data?.team_member?.user_loan_apps?.filteredTotal ?: 0

          mutableAppCount.postValue(value)
        },
        error = { }
      )
    }
  }

  /**
   * Load the loan count.
   */
  private fun loadLoanCount(filterType: FilterLoanType) {

    // Users who cannot view loans send no query, so count keeps its previous value.
    if (!userPermissions.canViewLoans()) return

    // A response without a total posts 0 here, as the loan app counts do.
    launchWithErrorHandler(
      context = Dispatchers.IO,
      request = {
        val request = serviceProvider.apolloClient.query(
          TotalLoansQuery(
            filters = Optional.Present(filterType),
            search = Optional.Present(searchQuery),
            searchFields = Optional.Present(filterKeys)
          )
        )

        val resp = request.execute()
        mutableCount.postValue(resp.data?.loans?.filteredTotal ?: 0)
      },
      error = { }
    )
  }

  /**
   * Stores the search text and reloads loans and loan apps.
   */
  fun search(searchString: String) {

    // The search text is stored inside the launched block, so both refreshes it starts see the new
    // value.
    searchJob = launchTracked(
      parentJob = searchJob,
      error = { handleError(it) },
      request = {
        searchQuery = searchString
        refreshLoans()
        refreshLoanApps()
      }
    )
  }
}
