/*
 * Ties a validated text field to the nine-digit routing-number check and its messages.
 */
package payment

import app.format.ValidatedTextFieldState

class RoutingNumberInput : ValidatedTextFieldState(
	::isRoutingNumberValid,
	::routingNumberError
)
