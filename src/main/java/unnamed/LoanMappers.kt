/*
 * Maps GraphQL responses and fragments onto the app's loan list models. toLoanList merges loans
 * and loan apps from one response. The paginated home and search queries share a single row
 * mapper, and loan detail fragments become Loan2.DetailItem entries. Missing optional values
 * mostly fall back to empty strings, zero or false. Status and icon strings are "res:"-prefixed
 * keys rather than display text.
 */
package unnamed

import app.graphql.LoanAppsPaginatedQuery
import app.graphql.LoansAndLoanAppsQuery
import app.graphql.ResourceIds
import app.graphql.TMPaginatedLoanAppsQuery
import app.dashboard.fragment.IconState
import app.dashboard.fragment.LoanDetailInfo
import app.dashboard.fragment.LoanProduct
import app.dashboard.fragment.LoanSummary
import app.dashboard.fragment.PaginatedLoanAppFragment
import com.apollographql.apollo3.api.ApolloResponse
import app.loan.Loan2
import model.LoanApp
import app.loan.LoanKey
import app.loan.LoanProperty
import app.loan.LoanType
import app.ui.util.DateFormatter
import app.ui.util.formatted
import app.ui.util.orZero

internal fun ApolloResponse<*>.asSelf() = this

/**
 * The result mixes Loan2.DetailItem and app.loan.LoanApp entries: all loans come first, then all
 * loan apps, each in response order. Null entries and null fragments are dropped.
 */
internal fun ApolloResponse<*>.toLoanList(): List<Any> {
    val list = mutableListOf<Any>()
    // The response must carry LoansAndLoanAppsQuery data, since any other data type makes this
    // cast throw. Null data yields an empty list.
    val data = this.data as LoansAndLoanAppsQuery.Data?

    data?.user?.app_user?.loans?.forEach { loan ->
        loan?.loanFragment?.toDetailItem()?.let(list::add)
    }

    data?.user?.app_user?.loanApps?.forEach { loanApp ->
        loanApp?.loanAppFragment?.toLoanItem()?.let(list::add)
    }

    return list
}

/**
 * The creation date is formatted with DateFormatter.formatDate, or left empty when null.
 * createdAtIndex defaults to 0 and submitted defaults to false.
 */
internal fun LoanSummary.toLoanItem(): app.loan.LoanApp =
    app.loan.LoanApp(
        id = LoanKey(loanType = LoanType.LOAN_APP, guid = guid, alternateId = id),
        createdAt = createdAt?.let(DateFormatter::formatDate).orEmpty(),
        createdAtIndex = createdAtIndex ?: 0,
        embeddedUrl = embeddedUrl.orEmpty(),
        submitted = submitted ?: false,
    )

/**
 * Unlike the other mappers, this builds the imported model.LoanApp. Its title prefers the title
 * text, then the name text, then an empty string. The in-progress and archived flags come straight
 * from the icon state.
 */
private fun LoanProduct.toLoanItemFromDetail(): LoanApp =
    LoanApp(
        key = LoanKey(loanType = LoanType.LOAN_APP, guid = guid, alternateId = alternateId),
        icon = resolveIconRes(details.icon),
        amount = amount.toString(),
        title = title?.text ?: name.text.orEmpty(),
        isButtonWithSubtitle = details.icon.isInProgress,
        isConsumerArchived = details.icon.isArchived,
    )

/**
 * One row of the paginated loan-app lists, as the list adapter binds it: the borrower's name (else the app
 * user's), its status line (returned, submitted with its date, in progress or not started) and the VOA
 * order counts of its badge.
 */
private fun PaginatedLoanAppFragment.toLoanAppRow(): app.loan.LoanApp =
    app.loan.LoanApp(
        id = LoanKey(loanType = LoanType.LOAN_APP, guid = guid, alternateId = id),
        name = name.text.orEmpty(),
        appStatus = status?.loanAppStatusFragment.let { s ->
            when {
                // The order of the checks decides the status: rejected beats submitted, which
                // beats started. An app that is both submitted and rejected shows
                // "res:loan_app_rejected", and one with no status fragment gets the default.
                s?.rejected != null -> "res:loan_app_rejected"
                s?.submitted == true -> "res:loan_app_submitted_on"
                s?.started != null -> "res:milestone_status_active"
                else -> "res:loan_app_default"
            }
        },
        submitted = status?.loanAppStatusFragment?.submitted == true,
        submittedAt = submittedAt.formatted(),
        pendingVoaOrders = pendingVoaOrders?.toIntOrNull() ?: 0,
        neededReportApprovalVoaOrders = needingReportApprovalVoaOrders?.toIntOrNull() ?: 0,
    )

/**
 * A null node list yields an empty list. Null nodes and nodes without the fragment are skipped,
 * and the order of the rest is kept.
 */
internal fun LoanAppsPaginatedQuery.User_loan_apps.toHomeItems(): List<app.loan.LoanApp> =
    nodes
        ?.mapNotNull { node ->
            node?.paginatedLoanAppFragment?.toLoanAppRow()
        }
        .orEmpty()

/**
 * Uses the same row mapping as the home list, applied to the search query's node type.
 */
internal fun TMPaginatedLoanAppsQuery.UserLoanApps.toSearchItems(): List<app.loan.LoanApp> =
    nodes
        ?.mapNotNull { node ->
            node?.paginatedLoanAppFragment?.toLoanAppRow()
        }
        .orEmpty()

/**
 * The loan app key carries no alternateId. The date string is uppercased and then every "AT" is
 * turned back to "at", so "Jan 5 at 3pm" ends up as "JAN 5 at 3PM".
 */
internal fun LoanDetailInfo.toDetailItem(): Loan2.DetailItem =
    Loan2.DetailItem(
        key = LoanKey(loanType = LoanType.LOAN, guid = loanGuid.orEmpty(), alternateId = id),
        keyLoanApp = LoanKey(loanType = LoanType.LOAN_APP, guid = loanAppGuid.orEmpty()),
        date = DateFormatter.formatShortDate(createdAt).uppercase().replace("AT", "at"),
        title = loanNumber.orEmpty(),
        amount = loanAmount.toString(),
        loanCanViewMilestones = hasDisclosurePackages ?: false,
        disclosureAlertCount = disclosureAlertCount.orZero(),
        loanProperty =
            LoanProperty(
                unformattedStreet = loanProperty?.street.orEmpty(),
            ),
    )

/**
 * The first true flag wins, in the order ready, in progress, archived. When no flag is set, the
 * default icon id is returned, always prefixed with "res:".
 */
private fun resolveIconRes(icon: IconState): String =
    when {
        icon.isReady -> "res:${ResourceIds.iconReady}"
        icon.isInProgress -> "res:${ResourceIds.iconInProgress}"
        icon.isArchived -> "res:${ResourceIds.iconArchived}"
        else -> "res:${ResourceIds.iconDefault}"
    }
