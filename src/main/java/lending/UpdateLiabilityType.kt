package lending

import com.apollographql.apollo3.api.Optional

/**
 * All twelve fields are Optional with no defaults, so each must be passed.
 */
data class UpdateLiabilityType(
  val accountType: Optional<AccountType?>,
  val creditReportId: Optional<String?>,
  val highCreditAmount: Optional<Double?>,
  val id: Optional<String?>,
  val liabilityPropertyId: Optional<String?>,
  val lienPosition: Optional<LienPositionEnum?>,
  val monthlyPaymentAmount: Optional<Double?>,
  val omit: Optional<Boolean?>,
  val paidBeforeClosing: Optional<Boolean?>,
  val pastDueAmount: Optional<Double?>,
  val taxesIncluded: Optional<Boolean?>,
  val unpaidBalanceAmount: Optional<Double?>
)
