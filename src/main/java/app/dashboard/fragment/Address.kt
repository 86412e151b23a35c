package app.dashboard.fragment

import java.util.Date
import lending.LimitedLoanType
import lending.RiskAssessmentEnum

/**
 * Summary of one AUS finding: guid, risk assessment, loan type and submission time.
 * guid and submissionAt are always present; the other two may be null.
 */
data class Address(
    val guid: String,
    val riskAssessment: RiskAssessmentEnum?,
    val loanType: LimitedLoanType?,
    val submissionAt: Date
)
