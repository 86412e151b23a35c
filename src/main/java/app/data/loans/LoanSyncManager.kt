/*
 * Refreshes cached loan data from the remote service through one sync runner per LoanType. A
 * refresh picks that type's runner, which ignores the call while a run is in progress, and only
 * LOAN_APPS builds real work. That work checks a permission and fetches loan apps. If the user had
 * access when the manager was built, it then records a timestamp and metadata, clears the
 * in-memory cache, drops stored LOAN_APP rows and saves the fetched ones.
 */
package app.data.loans

import api.ApiClients
import app.api.model.Meta
import app.auth2.UserPermissions
import app.contacts2.ContactRepository
import app.loan.EntityType
import app.loan.LoanAppsResponse
import app.loan.LoanType2 as LoanType
import app.prefs.AppPreferences
import app.prefs.LongPref
import cache.InMemoryLoanCache
import com.ralmetia.GlobalApplication
import io.reactivex.Completable

/**
 * Responsible for syncing loan caches with loans and related resources
 *
 */
class LoanSyncManager(
        val pagedLoansHistory: LoansHistoryStore,
        val snServiceProvider: ApiClients,
        val cache: LoanCache,
        private val contactsCache: ContactRepository,
        val userPermissions: UserPermissions,
        val inMemoryLoanCache: InMemoryLoanCache,
        val prefs: AppPreferences,
        private val app: GlobalApplication) {

    /**
     * Built once per manager, so each LoanType keeps a single runner, and its running flag, across
     * calls.
     */
    private val sourceSyncs: Map<LoanType, SourceSync> = LoanType.values().map { it to SourceSync(it) }.toMap()
    fun refreshSource(source: LoanType) {
        sourceSyncs[source]?.start()
    }

    private inner class SourceSync(private val source: LoanType) {
        private var running = false
        /**
         * Read once when the runner is created during manager construction, not on each start.
         */
        private val hasAccess = userPermissions.hasAccess()
        fun start() {
            if (running) {
                return
            }
            running = true

            // Types other than LOAN_APPS yield null, so the safe call skips subscribing.
            when (source) {
                LoanType.LOAN_APPS -> {
                    buildSyncCompletable()
                }
                else -> null
            }?.subscribe(
                    { running = false },
                    { e ->
                        running = false
                        e.printStackTrace()
                    })
        }

        private fun buildSyncCompletable(): Completable {
            return when {
                // Without this permission the sync completes at once and makes no network request.
                !userPermissions.hasPermission("user_has_loan_app_access") -> Completable.complete()
                else -> snServiceProvider.service.requestLoanApps()
                        .flatMapCompletable { loanAppsResponse: LoanAppsResponse ->
                            if (hasAccess) {
                                prefs.setLongValue(LongPref.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis())
                                pagedLoansHistory.saveLoansMeta(LoanType.LOAN_APPS,
                                        Meta.fromCollection(loanAppsResponse.loanApps))
                                inMemoryLoanCache.clear()
                                // Fire-and-forget delete on io; the completable returned below is
                                // only the save, so completion does not wait for this delete.
                                cache.syncType(EntityType.LOAN_APP)
                                cache.saveLoans(loanAppsResponse.loanApps)
                            } else {
                                Completable.complete()
                            }
                        }
            }
        }
    }
}
