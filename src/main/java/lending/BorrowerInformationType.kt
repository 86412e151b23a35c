/*
 * Holds one borrower's identity strings; only borrowerType is wrapped in Optional, so callers may
 * leave it absent.
 */
package lending

import com.apollographql.apollo3.api.Optional

data class BorrowerInformationType(
  val borrowerType: Optional<CreditBorrowerType?>,
  val dob: String,
  val firstName: String,
  val lastName: String,
  val ssn: String,
  val userGuid: String
)
