package lending

import com.apollographql.apollo3.api.Optional

/**
 * Every field except street2 is a required String with no default; street2 alone is typed Optional.
 */
data class OrderVOIEInput(
  /**
   * City of primary address for borrower
   */
  val city: String,
  /**
   * Date of birth for borrower
   */
  val dob: String,
  /**
   * Email for borrower
   */
  val email: String,
  /**
   * Borrower's first name
   */
  val firstName: String,
  /**
   * Borrower's last name
   */
  val lastName: String,
  /**
   * Borrower's primary number
   */
  val phone: String,
  /**
   * Social security number for borrower
   */
  val ssn: String,
  /**
   * State of the borrower's primary address
   */
  val state: String,
  /**
   * Borrower's primary address
   */
  val street1: String,
  /**
   * Borrower's alternative address line
   */
  val street2: Optional<String?>,
  /**
   * Borrower's primary address zip code
   */
  val zip: String
)
