/*
 * Carries the user's consent and terms answers for one authentication attempt, together with two
 * callbacks. One callback pushes a changed copy back, and the other, run by onSubmit, applies the
 * values.
 */
package app.auth

/**
 * Both callbacks default to no-ops, so onSubmit on a default instance does nothing.
 * agreedTermsAndConditions is the only non-nullable answer and defaults to true.
 */
data class AuthenticationStateValues (
    val grantedLoanAccess: Boolean? = null,
    val grantedThirdPartyConsent: Boolean? = null,
    val agreedTermsAndConditions: Boolean = true,
    val updateValues: ((AuthenticationStateValues) -> Unit) = {},
    val setAuthenticationAttemptValues: (() -> Unit) = {},
    val grantedTermsAndConditions: Boolean? = null,
    val grantedBasicTermsAndConditions: Boolean? = null
){
    /** The user accepted: the values go into the authentication attempt. */
    fun onSubmit() = setAuthenticationAttemptValues()

}
