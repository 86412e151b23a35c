package app.mapper2

import app.eligibility.RateInfo
import app.graphql.GetServicesScreenQuery
import loan.voa.Loan
import loan.voa.VOAData

/**
 * Maps the services screen's loan and loan app to the rate lock and VOA states its rows show.
 */
object RateLockMapper {

    /** The loan's rate lock; [enabled] is whether rate locking is on for the user. */
    fun toRateLock(loan: GetServicesScreenQuery.Loan, enabled: Boolean): Loan = Loan(
        borrowerFullName = loan.borrower_full_name ?: "",
        rateExpirationTime = loan.rate_expiration_time,
        obRateLockingEnabled = enabled,
        isRateLocked = loan.rate_locked ?: false,
        obRateInfo = loan.ob_loan?.oBLoanFragment?.let { RateInfo.mapper(it) }
    )

    fun toLoanVoa(loan: GetServicesScreenQuery.Loan): VOAData {
        val order = loan.loanVOIEOrders?.firstOrNull()
        val total = order?.account_report?.accounts?.mapNotNull { it.available_balance }?.takeIf { it.isNotEmpty() }?.sum()
        return toVoa(order?.guid, loan.allow_voa_order, loan.has_voa_order, loan.pending_voa_orders,
            loan.needing_report_approval_voa_orders, total)
    }

    fun toLoanAppVoa(loanApp: GetServicesScreenQuery.User_loan_app): VOAData {
        val order = loanApp.loanAppVOIEOrders?.firstOrNull()
        val total = order?.account_report?.accounts?.mapNotNull { it.available_balance }?.takeIf { it.isNotEmpty() }?.sum()
        return toVoa(order?.guid, loanApp.allow_voa_order, loanApp.has_voa_order, loanApp.pending_voa_orders,
            loanApp.needing_report_approval_voa_orders, total)
    }

    /**
     * No order gives ZERO; an order waiting on the borrower PENDING_BORROWER; a report waiting
     * for approval PENDING_APPROVAL; a report with balances RESULTS; an order without any ERROR.
     */
    private fun toVoa(
        orderGuid: String?,
        allowVoaOrder: Boolean?,
        hasVoaOrder: Boolean?,
        pending: Int?,
        needingApproval: Int?,
        totalVerifiedAssets: Double?
    ): VOAData {
        val state = when {
            hasVoaOrder != true && orderGuid == null -> VOAData.VoaState.ZERO
            (pending ?: 0) > 0 -> VOAData.VoaState.PENDING_BORROWER
            (needingApproval ?: 0) > 0 -> VOAData.VoaState.PENDING_APPROVAL
            totalVerifiedAssets != null -> VOAData.VoaState.RESULTS
            else -> VOAData.VoaState.ERROR
        }
        return VOAData(orderGuid, allowVoaOrder, hasVoaOrder, pending, needingApproval, totalVerifiedAssets, state)
    }
}
