package lending

/**
 * Every field is required and has no default, unlike CreateLoanDocType.
 */
data class UpdateLiabilityPropertyType(
  val city: h7.f0_2,
  val creditReportId: h7.f0_2,
  val id: h7.f0_2,
  val propertyStatus: h7.f0_2,
  val state: h7.f0_2,
  val street1: h7.f0_2,
  val street2: h7.f0_2,
  val subjectProperty: h7.f0_2,
  val zip: h7.f0_2
)
