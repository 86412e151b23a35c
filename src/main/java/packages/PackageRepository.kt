package packages

import api.ApiClients
import app.loan.DisclosurePackage
import app.loan.LoanKey
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * The disclosure packages of each loan, fetched from the server and kept in memory by loan guid.
 */
class PackageRepository(private val snServiceProvider: ApiClients) {

    private val packagesByLoan = ConcurrentHashMap<String, List<DisclosurePackage>>()

    /**
     * The kept packages of the loan unless refresh is set or none are kept; otherwise the server's,
     * which are then kept. A response without packages gives an empty list.
     */
    fun loadDisclosurePackages(loanKey: LoanKey, refresh: Boolean): Maybe<List<DisclosurePackage>> {
        val cached = packagesByLoan[loanKey.guid]
        if (!refresh && cached != null) return Maybe.just(cached)
        return snServiceProvider.service.getDisclosures(loanKey.guid)
            .map { it.packages }
            .defaultIfEmpty(emptyList())
            .doOnSuccess { packagesByLoan[loanKey.guid] = it }
            .subscribeOn(Schedulers.io())
    }

    /** Forgets every kept package, so the next load of any loan asks the server again. */
    fun evictAll() {
        packagesByLoan.clear()
    }
}
