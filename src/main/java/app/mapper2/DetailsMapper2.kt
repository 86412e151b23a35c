package app.mapper2

import app.graphql.LoanAppButtonQuery
import app.graphql.BorrowerActionButton
import h7.g_2

/**
 * A missing button or field gives empty strings and eligible false.
 */
fun g_2<LoanAppButtonQuery.Data>.toDetails(): BorrowerActionButton {
    val button = this.c?.user?.appUser?.borrowerActionButton
    val title = button?.title ?: ""
    val message = button?.buttonMessage ?: ""
    val eligible = button?.startNewLoanApp ?: false
    val loanGuid = button?.loanAppGuid ?: ""
    return BorrowerActionButton(title, message, eligible, loanGuid)
}
