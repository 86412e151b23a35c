/*
 * Partial amount field that parses its own text and the shared amount state as doubles, with
 * unparseable text becoming null, and compares them through isPartialPaymentValid and
 * partialAmountError.
 */
package payment

import android.content.Context
import androidx.compose.runtime.MutableState
import app.format.ValidatedTextFieldState

class PartialPaymentAmountState(private val amount: MutableState<String>) : ValidatedTextFieldState() {
    override fun validate(): Boolean = isPartialPaymentValid(getText().toDoubleOrNull(), amount.value.toDoubleOrNull())

    override fun getErrorMessage(context: Context): String? =
        if (shouldShowError()) {
            partialAmountError(getText().toDoubleOrNull(), amount.value.toDoubleOrNull(), context)
        } else {
            null
        }
}
