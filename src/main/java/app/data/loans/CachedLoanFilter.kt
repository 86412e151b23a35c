/*
 * Passes any key unless cacheOnly is set and the app is online; the key is never read.
 */
package app.data.loans

import app.loan.LoanKey

class CachedLoanFilter constructor(
        private val cacheOnly: Boolean,
        private val repository: LoanRepository
) : (LoanKey) -> Boolean {
    override fun invoke(loan: LoanKey) = !cacheOnly || !repository.app.isOnline()
}
