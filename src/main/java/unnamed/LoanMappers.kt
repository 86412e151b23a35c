package unnamed

import app.graphql.LoanAppsPaginatedQuery
import app.graphql.LoansAndLoanAppsQuery
import app.graphql.ResourceIds
import app.graphql.TMPaginatedLoanAppsQuery
import app.dashboard.fragment.IconState
import app.dashboard.fragment.LoanDetailInfo
import app.dashboard.fragment.LoanProduct
import app.dashboard.fragment.LoanSummary
import com.apollographql.apollo3.api.ApolloResponse
import app.loan.Loan2
import model.LoanApp
import app.loan.LoanKey
import app.loan.LoanProperty
import app.loan.LoanType
import app.ui.util.DateFormatter
import app.ui.util.orZero

internal fun ApolloResponse<*>.asSelf() = this

/**
 * Loans are added before loan apps. Null data, lists or entries are skipped, so an empty list is
 * returned rather than an error.
 */
internal fun ApolloResponse<*>.toLoanList(): List<Any> {
    val list = mutableListOf<Any>()
    // An unchecked cast: a null c gives null data, but a non-null c of another type throws
    // ClassCastException.
    val data = this.data as LoansAndLoanAppsQuery.Data?

    data?.user?.appUser?.loans?.forEach { loan ->
        loan?.loanFragment?.toDetailItem()?.let(list::add)
    }

    data?.user?.appUser?.loanApps?.forEach { loanApp ->
        loanApp?.loanAppFragment?.toLoanItem()?.let(list::add)
    }

    return list
}

/**
 * A missing date becomes an empty string and a missing phase count becomes 0.
 */
internal fun LoanSummary.toLoanItem(): LoanApp =
    LoanApp(
        key = LoanKey(loanType = LoanType.LOAN_APP, guid = guid, alternateId = alternateId),
        date = date?.let(DateFormatter::formatDate).orEmpty(),
        progressSteps = totalPhases ?: 0,
        phone = phone,
        isButtonWithSubtitle = allowPreApproval ?: false,
    )

private fun LoanProduct.toLoanItemFromDetail(): LoanApp =
    LoanApp(
        key = LoanKey(loanType = LoanType.LOAN_APP, guid = guid, alternateId = alternateId),
        icon = resolveIconRes(details.icon),
        amount = amount.toString(),
        title = title?.text ?: name.text.orEmpty(),
        isButtonWithSubtitle = details.icon.isInProgress,
        isConsumerArchived = details.icon.isArchived,
    )

internal fun LoanAppsPaginatedQuery.UserLoanApps.toHomeItems(): List<LoanApp> =
    nodes
        ?.mapNotNull { node ->
            node?.paginatedLoanAppFragment?.toLoanItemFromDetail()
        }
        .orEmpty()

internal fun TMPaginatedLoanAppsQuery.UserLoanApps.toSearchItems(): List<LoanApp> =
    nodes
        ?.mapNotNull { node ->
            node?.paginatedLoanAppFragment?.toLoanItemFromDetail()
        }
        .orEmpty()

internal fun LoanDetailInfo.toDetailItem(): Loan2.DetailItem =
    Loan2.DetailItem(
        key = LoanKey(loanType = LoanType.LOAN, guid = guid, alternateId = alternateId),
        keyLoanApp = LoanKey(loanType = LoanType.LOAN_APP, guid = loanAppGuid.orEmpty()),
        date = DateFormatter.formatShortDate(date).uppercase().replace("AT", "at"),
        title = primaryBorrowerName.orEmpty(),
        amount = amount.toString(),
        loanCanViewMilestones = partnerCanViewMilestones ?: false,
        disclosureAlertCount = disclosureAlertCount.orZero(),
        loanProperty =
            LoanProperty(
                unformattedStreet = propertyInfo?.fullAddress.orEmpty(),
            ),
    )

/**
 * Only the first true flag picks the icon, so ready wins over in progress and in progress over
 * archived.
 */
private fun resolveIconRes(icon: IconState): String =
    when {
        icon.isReady -> "res:${ResourceIds.iconReady}"
        icon.isInProgress -> "res:${ResourceIds.iconInProgress}"
        icon.isArchived -> "res:${ResourceIds.iconArchived}"
        else -> "res:${ResourceIds.iconDefault}"
    }
