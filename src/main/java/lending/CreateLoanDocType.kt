package lending

/**
 * Only name must be supplied; every other field defaults to h7.f0_2.a_2.b.
 */
data class CreateLoanDocType(
  /**
   * The description for the doc type.
   */
  val description: h7.f0_2 = h7.f0_2.a_2.b,
  /**
   * The disclosure package associated with the doc type.
   */
  val disclosurePackageGuid: h7.f0_2 = h7.f0_2.a_2.b,
  /**
   * The name of the doc type.
   */
  val name: String,
  /**
   * The type of doc.
   */
  val type: h7.f0_2 = h7.f0_2.a_2.b
)
