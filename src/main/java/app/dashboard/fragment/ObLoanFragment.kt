package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the OBLoanFragment selection on ObLoan: the loan's ids, rate lock terms and status.
 */
data class ObLoanFragment(
    val guid: String,
    val id: String,
    val rate: Double?,
    val rateLockApr: Double?,
    val rateLockExpirationDate: Date?,
    val rateLockPAndI: Double?,
    val rateLockPeriod: Int?,
    val rateLockPrice: Double?,
    val rateLockRequestDate: Date?,
    val status: String?
)
