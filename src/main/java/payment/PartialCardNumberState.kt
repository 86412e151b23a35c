/*
 * Security code field validated against the text of the given CardNumberState, so its expected
 * length follows that card number's first character.
 */
package payment

import android.content.Context
import app.format.ValidatedTextFieldState

class PartialCardNumberState(private val creditCardNumberState: CardNumberState) : ValidatedTextFieldState() {
    override fun validate(): Boolean = isSecurityCodeValid(getText(), creditCardNumberState.getText())

    override fun getErrorMessage(context: Context): String? =
        if (shouldShowError()) securityCodeError(getText(), creditCardNumberState.getText(), context) else null

    /**
     * 3 digits unless the card number starts with '3', in which case it is 4.
     */
    val securityCodeLength
        get() = creditCardNumberState.getText().firstOrNull()
            .let { firstChar -> if (firstChar == null || firstChar != '3') 3 else 4 }
}
