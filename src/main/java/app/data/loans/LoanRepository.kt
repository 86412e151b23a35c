package app.data.loans

import api.ApiClients
import cache.InMemoryFormCache
import cache.InMemoryLoanCache
import app.dashboard.fragment.CreditReport
import app.graphql.ExtraLoanAppDataQuery
import lending.CreditState
import app.loan.AbstractLoan
import app.loan.LoanApp
import app.loan.LoanKey
import app.loan.LoanType
import app.loan.LoanType2
import app.prefs.AppPreferences
import app.ui.util.maybeOf
import com.ralmetia.GlobalApplication
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.rxkotlin.Maybes
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import com.apollographql.apollo3.rx2.Rx2Apollo

@Singleton
class LoanRepository @Inject constructor(
        internal val app: GlobalApplication,
        val prefs: AppPreferences,
        val cache: LoanCache,
        val inMemoryLoanCache: InMemoryLoanCache,
        private val inMemoryFormCache: InMemoryFormCache,
        private val pagedLoansHistory: LoansHistoryStore,
        private val snServiceProvider: ApiClients
) {

    /**
     * Clears both in-memory caches and the stored history meta for every LoanType2, then calls
     * syncAll on the persistent cache last.
     */
    fun clearAll() {
        inMemoryLoanCache.clear()
        inMemoryFormCache.clear()
        LoanType2.values().forEach { pagedLoansHistory.clearLoansMeta(it) }
        cache.syncAll()
    }

    fun saveLoan(loan: AbstractLoan): Maybe<AbstractLoan> {
        // The in-memory copy is stored only after the persistent insert emits, so a failed or
        // empty insert leaves memory untouched.
        return cache.saveLoanAsync(loan).doOnSuccess { inMemoryLoanCache.put(it) }
    }

    /**
     * A null id makes no network call and returns a blank LoanApp whose guid is empty.
     */
    fun loadLoanApp(id: LoanKey?): Maybe<LoanApp> = when(id) {
        // Both requests must emit; if either fails or completes empty, the zip yields no LoanApp
        // and nothing is cached.
        null -> Maybe.just(LoanApp(LoanKey(LoanType.LOAN_APP, "")))
        else -> Maybes.zip(
                requestLoanApp(id),
                fetchLoanAppData(id)
        ) { t, u ->
            val la = t.loanApp.copy(
                latestCreditReportId = AbstractLoan.findLatestReportId(u.creditReports),
                creditState = u.creditState,
                numCreditReports = u.numCreditReports ?: 0,
                ausLatestFindingSubmissionAt = u.ausLatestFindingSubmissionAt
            )
            // The form is keyed by the status guid, while deleteLoan removes forms by the LoanKey
            // guid.
            inMemoryFormCache.put(la.status.guid, t.form)
            inMemoryLoanCache.put(la)
            if (la.active) cache.saveLoanAsync(la).subscribe({}, {})
            la
        }
    }

    /**
     * The loan from memory, then disk, then the network, the first found winning. With refresh
     * the cached copies are used only while offline. A null id completes empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractLoan> loadLoan(id: LoanKey?, refresh: Boolean): Maybe<T> {
        if (id == null) return Maybe.empty()
        val fromMemory = (inMemoryLoanCache[id.guid] as AbstractLoan?).maybeOf()
                .filter(CachedLoanAppFilter(refresh, this)::invoke)
        val fromDisk = Maybe.just(id)
                .filter(CachedLoanFilter(refresh, this)::invoke)
                .flatMap(LoanGetter(cache)::invoke)
                .doOnSuccess(LoanStoreFunction(inMemoryLoanCache)::invoke)
        return Maybe.concat(fromMemory, fromDisk, loadByType(id))
                .firstElement()
                .map { it as T }
    }

    val preferences: AppPreferences
        get() = prefs

    /** The loans held in memory, by guid. */
    val loanCache: InMemoryLoanCache
        get() = inMemoryLoanCache

    /** The loans stored on disk. */
    val loanDao: LoanCache
        get() = cache

    /** The loan as the server has it now; it is then stored on disk and in memory. */
    fun fetchLoan(id: LoanKey): Maybe<out AbstractLoan> = loadByType(id)

    /** The loans held in memory, read back as loans. */
    val memoryCache: MemoryLoans
        get() = MemoryLoans(inMemoryLoanCache)

    /** The loans stored on disk. */
    val localStore: LoanCache
        get() = cache

    /**
     * Whether a loan found in memory may be used. Stale copies are accepted when [acceptStale] is
     * set; otherwise cached copies count only while offline, as in [loadLoan] with refresh.
     */
    fun isFresh(loan: AbstractLoan, acceptStale: Boolean): Boolean =
            CachedLoanAppFilter(!acceptStale, this)(loan)

    /** Whether the disk copy of [id] may be read, by the same rule as [isFresh]. */
    fun isStoredLocally(id: LoanKey, acceptStale: Boolean): Boolean =
            CachedLoanFilter(!acceptStale, this)(id)

    /** Same as [fetchLoan], typed as a plain loan. */
    fun retrieveFromNetwork(id: LoanKey): Maybe<AbstractLoan> =
            fetchLoan(id).cast(AbstractLoan::class.java)

    /** The in-memory loan cache seen as loans; a value of another type reads as absent. */
    class MemoryLoans(private val loans: InMemoryLoanCache) {
        operator fun get(guid: String): AbstractLoan? = loans[guid] as? AbstractLoan
        fun put(loan: AbstractLoan) = loans.put(loan)
    }

    /**
     * The when covers every LoanType, so adding a type fails to compile until it is handled here.
     */
    fun loadByType(id: LoanKey) = when (id.loanType) {
        LoanType.LOAN -> loadLocalLoan(id)
        LoanType.REMOTE_LOAN -> loadRemoteLoan(id)
        LoanType.LOAN_APP -> loadLoanApp(id)
    }

    private fun loadLocalLoan(id: LoanKey) = snServiceProvider.service
            .getLoan(id.guid)
            .flatMap { cache.saveLoanAsync(it) }
            .doOnSuccess { inMemoryLoanCache.put(it) }

    private fun loadRemoteLoan(id: LoanKey) = snServiceProvider.service
            .getRemoteLoan(id.guid)
            .flatMap { cache.saveLoanAsync(it) }
            .doOnSuccess { inMemoryLoanCache.put(it) }

    private fun requestLoanApp(id: LoanKey) = snServiceProvider.service
            .requestLoanApp(id.guid)

    data class ExtraLoanAppData(
            val creditState: CreditState?,
            val numCreditReports: Int?,
            val creditReports: List<CreditReport>,
            val ausLatestFindingSubmissionAt: Date?
    )

    /**
     * The count includes null list entries but the mapped list drops them. For example, [a, null]
     * gives numCreditReports 2 and one report. When there is no list, the count is null and
     * becomes 0 downstream.
     */
    private object ExtraLoanAppDataMapper : (ApolloResponse<ExtraLoanAppDataQuery.Data>) -> ExtraLoanAppData {
        override fun invoke(it: ApolloResponse<ExtraLoanAppDataQuery.Data>): ExtraLoanAppData = ExtraLoanAppData(
                creditState = it.data?.creditState?.state,
                numCreditReports = it.data?.user_loan_app?.credit_reports?.size,
                creditReports = it.data?.user_loan_app?.credit_reports?.mapNotNull { it?.creditReportBottomSheetFragment } ?: emptyList(),
                ausLatestFindingSubmissionAt = it.data?.latestFinding?.submissionAt
        )
    }

    private fun fetchLoanAppData(id: LoanKey): Maybe<ExtraLoanAppData> = Rx2Apollo
            .single(snServiceProvider.apolloClient.query(ExtraLoanAppDataQuery(id.guid)))
            .toMaybe()
            .map(ExtraLoanAppDataMapper)

    /* storage */
    fun deleteLoan(id: LoanKey): Completable {
        // The in-memory entries go at call time; the persistent delete waits until the Completable
        // is subscribed.
        inMemoryLoanCache.remove(id.guid)
        inMemoryFormCache.remove(id.guid)
        return cache.deleteLoan(id)
    }

}
