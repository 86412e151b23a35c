package app.data.loans

import api.ApiClients
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.contacts2.ContactMetaStore
import app.contacts2.ContactRepository
import app.di.providers.AnalyticsTracker
import app.loan.AbstractLoan
import app.loan.EntityType
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanAppReturnRequest
import app.loan.LoanKey
import app.loan.LoanSerializers
import app.loans.SettingsRegistry
import app.model.LoanScenario
import app.prefs.AppPreferences
import cache.InMemoryFormCache
import cache.InMemoryLoanCache
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The signed-in user's loan applications: loads them from the server into the loan cache, reads
 * them back from it, and deletes, returns and refreshes them. Tracks which loan apps are being
 * loaded so screens can show progress.
 */
class LoanAppManager(
    private val application: GlobalApplication,
    private val loanRepository: LoanRepository,
    private val inMemoryFormCache: InMemoryFormCache,
    private val apiClients: ApiClients,
    private val userPermissions: UserPermissions,
    private val settingsRegistry: SettingsRegistry,
    private val sessionStorage: SessionStorage,
    private val analyticsTracker: AnalyticsTracker,
    private val appPreferences: AppPreferences,
    private val loanSerializers: LoanSerializers,
    private val contactMetaStore: ContactMetaStore,
    private val inMemoryLoanCache: InMemoryLoanCache,
    private val loanCache: LoanCache,
    private val contactRepository: ContactRepository
) {

    /** Guids of the loan apps being loaded from the server. */
    private val loading = BehaviorSubject.createDefault(emptySet<String>())

    private fun setLoading(guid: String, isLoading: Boolean) = synchronized(loading) {
        val current = loading.value ?: emptySet()
        loading.onNext(if (isLoading) current + guid else current - guid)
    }

    /**
     * Emits whether the loan app can be opened (it is not being loaded), now and on every change.
     */
    fun observeLoanApp(id: LoanKey): Observable<Boolean> =
        loading.map { id.guid !in it }.distinctUntilChanged()

    /**
     * The cached loan app unless forceReload, else (or when not cached) the server's, which is
     * then cached.
     */
    fun loadLoanAppWithCache(id: LoanKey?, forceReload: Boolean): Maybe<LoanApp> {
        val remote = Maybe.defer {
            if (id != null) setLoading(id.guid, true)
            loanRepository.loadLoanApp(id)
                .doFinally { if (id != null) setLoading(id.guid, false) }
        }
        if (id == null || forceReload) return remote.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        return loanCache.getLoan(id)
            .ofType(LoanApp::class.java)
            .onErrorComplete()
            .switchIfEmpty(remote)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLoanApp(id: LoanKey?, forceReload: Boolean): Maybe<LoanApp> = loadLoanAppWithCache(id, forceReload)

    /**
     * The loan app with its form from the server, as the details screen shows them; the loan app
     * is cached. With showProgress, observeLoanApp reports the load.
     */
    fun loadLoanAppWithForm(id: LoanKey, showProgress: Boolean): Maybe<LoanAppResponse> =
        apiClients.service.requestLoanApp(id.guid)
            .doOnSubscribe { if (showProgress) setLoading(id.guid, true) }
            .doFinally { if (showProgress) setLoading(id.guid, false) }
            .doOnSuccess { loanCache.storeLoans(listOf(it.loanApp)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The address of the embedded application that starts a new loan app for the user.
     */
    fun getMultiLoanAppUrl(appUserGuid: String): Maybe<String> =
        apiClients.service.getMultiLoanAppUrl(appUserGuid)
            .map { it.url }
            .subscribeOn(Schedulers.io())

    /**
     * Replaces the cached loan apps with the server's list.
     */
    fun syncLoanApps(): Completable =
        apiClients.service.requestLoanApps()
            .firstElement()
            .doOnSuccess { response ->
                loanCache.replaceTypes(listOf(EntityType.LOAN_APP))
                loanCache.storeLoans(response.loanApps)
            }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Syncs the loan apps, then returns every cached loan app and loan.
     */
    suspend fun refreshLoans(): List<AbstractLoan> {
        syncLoanApps().await()
        return withContext(Dispatchers.IO) {
            loanCache.getLoansByType(listOf(EntityType.LOAN_APP, EntityType.LOAN))
        }
    }

    /**
     * Deletes the loan app on the server, then from the caches.
     */
    fun removeLoanApp(id: LoanKey): Completable =
        apiClients.service.deleteLoanApp(mapOf("loan_app_id" to id.guid))
            .andThen(loanRepository.deleteLoan(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns the loan app to the borrower at the given phase with a message, and caches the
     * updated loan app.
     */
    fun sendMessage(id: LoanKey, message: String, phase: Int): Maybe<LoanApp> =
        apiClients.service.returnLoanApp(LoanAppReturnRequest(message, id.guid, phase))
            .map { it.loanApp }
            .doOnSuccess { loanCache.storeLoans(listOf(it)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Creates a loan app named [name] on the server and caches it; the answer carries the new
     * loan app with an empty form.
     */
    fun createLoanApp(name: String): Single<LoanAppResponse> =
        apiClients.service.newLoanApp(name)
            .map { LoanAppResponse(it, LoanScenario()) }
            .doOnSuccess { loanCache.storeLoans(listOf(it.loanApp)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun logSubmission(id: LoanKey?): Completable = Completable.fromAction {
        analyticsTracker.logEvent("LOAN_APP_submitted")
    }

    /**
     * Forgets every cached loan app and loan and any loading state.
     */
    fun reset() {
        loading.onNext(emptySet())
        loanRepository.clearAll()
    }
}
