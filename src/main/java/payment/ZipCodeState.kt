/*
 * ZIP field checked by isZipCodeValid and zipCodeError.
 */
package payment

import app.format.ValidatedTextFieldState

class ZipCodeState : ValidatedTextFieldState(::isZipCodeValid, ::zipCodeError)
