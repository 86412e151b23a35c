package lending

/**
 * All twelve fields are h7.f0_2 with no defaults, so each must be passed.
 */
data class UpdateLiabilityType(
  val accountType: h7.f0_2,
  val creditReportId: h7.f0_2,
  val highCreditAmount: h7.f0_2,
  val id: h7.f0_2,
  val liabilityPropertyId: h7.f0_2,
  val lienPosition: h7.f0_2,
  val monthlyPaymentAmount: h7.f0_2,
  val omit: h7.f0_2,
  val paidBeforeClosing: h7.f0_2,
  val pastDueAmount: h7.f0_2,
  val taxesIncluded: h7.f0_2,
  val unpaidBalanceAmount: h7.f0_2
)
