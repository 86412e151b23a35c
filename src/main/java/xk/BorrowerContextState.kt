package xk

import app.borrower.BorrowerContext

/**
 * The borrower context the dashboard resolved last, and whether resolving it switched to another
 * loan or loan application than the stored one.
 */
data class BorrowerContextState(
    val borrowerContext: BorrowerContext? = null,
    val contextChanged: Boolean = false,
) {
    companion object {
        fun empty(): BorrowerContextState = BorrowerContextState()
    }
}
