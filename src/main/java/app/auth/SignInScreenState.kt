/*
 * Carries the sign-in screen's email and password labels and their error texts.
 */
package app.auth

data class SignInScreenState(
    val signInEmailLabel: String,
    val signInPasswordLabel: String,
    val signInEmailError: String,
    val signInPasswordError: String,
)
