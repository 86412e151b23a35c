/*
 * Passes every loan unless cacheOnly is set and the app is online; the loan itself is ignored.
 */
package app.data.loans

import app.loan.AbstractLoan

class CachedLoanAppFilter constructor(
        private val cacheOnly: Boolean,
        private val repository: LoanRepository
) : (AbstractLoan) -> Boolean {
    override fun invoke(loan: AbstractLoan) = !cacheOnly || !repository.app.isOnline()
}
