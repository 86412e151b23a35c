package lending

import com.apollographql.apollo3.api.Optional

/**
 * Only name must be supplied; every other field defaults to Optional.Absent.
 */
data class CreateLoanDocType(
  /**
   * The description for the doc type.
   */
  val description: Optional<String?> = Optional.Absent,
  /**
   * The disclosure package associated with the doc type.
   */
  val disclosurePackageGuid: Optional<String?> = Optional.Absent,
  /**
   * The name of the doc type.
   */
  val name: String,
  /**
   * The type of doc.
   */
  val type: Optional<String?> = Optional.Absent
)
