/*
 * Holds a partner's name parts and profile image URL, any of which may be null.
 */
package app.loan2

data class Partner(val firstName: String?,
                   val lastName: String?,
                   val profileImageUrl: String?)
