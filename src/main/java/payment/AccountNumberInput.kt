/*
 * Ties a validated text field to the non-blank, digits-only account-number check.
 */
package payment

import app.format.ValidatedTextFieldState

class AccountNumberInput : ValidatedTextFieldState(
	::isAccountNumberValid,
	::accountNumberError
)
