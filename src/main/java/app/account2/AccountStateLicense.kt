/*
 * Pairs a state name with its license text as one immutable value.
 */
package app.account2

data class AccountStateLicense (
  val stateName: String,
  val stateLicense: String
)
