/*
 * Immutable pair of strings for the registration email label and its error.
 */
package app.auth

data class RegisterScreenState(val registerEmailLabel: String, val registerEmailError: String)
