/*
 * Ties a validated text field to the two-part holder-name check and its messages.
 */
package payment

import app.format.ValidatedTextFieldState

class NameInput : ValidatedTextFieldState(
	::isNameValid,
	::nameError
)
