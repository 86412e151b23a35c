/*
 * Reads the borrower action button from a loan app button response. Any missing field becomes an
 * empty string or false, so a response without data still yields a button. toDetailsOf exposes it
 * as a plain function.
 */
package app.mapper2

import app.graphql.LoanAppButtonQuery
import app.graphql.BorrowerActionButton
import com.apollographql.apollo3.api.ApolloResponse

fun ApolloResponse<LoanAppButtonQuery.Data>.toDetails(): BorrowerActionButton {
    val button = this.data?.user?.app_user?.borrower_action_button
    val title = button?.title ?: ""
    val message = button?.buttonMessage ?: ""
    val eligible = button?.startNewLoanApp ?: false
    val loanGuid = button?.loanAppGuid ?: ""
    return BorrowerActionButton(title, message, eligible, loanGuid)
}

@JvmName("toDetailsOf")
fun toDetails(response: ApolloResponse<LoanAppButtonQuery.Data>): BorrowerActionButton = response.toDetails()
