/*
 * Pairs an owner's guid with its owner type; both fields are required and non-null.
 */
package lending

data class ContactOwner(
  val guid: String,
  val type: SnContactOwnerType
)
