/*
 * Expiry field checked by isExpirationDateValid and expirationDateError.
 */
package payment

import app.format.ValidatedTextFieldState

class ExpirationDateState : ValidatedTextFieldState(::isExpirationDateValid, ::expirationDateError)
