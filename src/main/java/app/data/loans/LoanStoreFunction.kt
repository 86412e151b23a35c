/*
 * Puts each loan it is given into the in-memory loan cache, for use as a success callback.
 */
package app.data.loans

import cache.InMemoryLoanCache
import app.loan.AbstractLoan

class LoanStoreFunction constructor(private val loanCache: InMemoryLoanCache) : (AbstractLoan) -> Unit {
    override fun invoke(loan: AbstractLoan) = loanCache.put(loan)
}
