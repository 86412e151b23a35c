package app.data.loans

import cache.ChatFeatureD
import app.loan.AbstractLoan

class LoanStoreFunction constructor(private val loanCache: ChatFeatureD) : (AbstractLoan) -> Unit {
    /**
     * This writes only the in-memory cache and does not touch persistent storage.
     */
    override fun invoke(loan: AbstractLoan) = loanCache.put(loan)
}
