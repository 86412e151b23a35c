/*
 * Looks a loan up by its key in the given LoanCache and returns that Maybe.
 */
package app.data.loans

import app.loan.AbstractLoan
import app.loan.LoanKey
import io.reactivex.Maybe

class LoanGetter constructor(private val cache: LoanCache) : (LoanKey) -> Maybe<AbstractLoan> {
    override fun invoke(loan: LoanKey) = cache.getLoan(loan)
}
