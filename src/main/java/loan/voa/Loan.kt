/*
 * Carries a borrower name plus rate lock flags, rate expiry and optional rate info.
 */
package loan.voa

import app.eligibility.RateInfo
import java.util.Date

data class Loan(
    val borrowerFullName: String,
    val rateExpirationTime: Date?,
    val obRateLockingEnabled: Boolean,
    val isRateLocked: Boolean,
    val obRateInfo: RateInfo?
)
