/*
 * Card number field checked by isCardNumberValid and cardNumberError.
 */
package payment

import app.format.ValidatedTextFieldState

class CardNumberState : ValidatedTextFieldState(::isCardNumberValid, ::cardNumberError) {
    /**
     * 15 when the text starts with '3', otherwise 16, including empty text.
     */
    val cardNumberLength
        get() = getText().firstOrNull()
            .let { firstChar -> if (firstChar == null || firstChar != '3') 16 else 15 }
}
