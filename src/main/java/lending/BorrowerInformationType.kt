package lending

import h7.f0_2

/**
 * Every field except borrowerType is a non-null String; no format is checked here.
 */
data class BorrowerInformationType(
  val borrowerType: f0_2,
  val dob: String,
  val firstName: String,
  val lastName: String,
  val ssn: String,
  val userGuid: String
)
