/*
 * Groups the payment form's field states and validates them together. The defaults share state:
 * the security code reads the card number state, and the partial amount reads the amount state,
 * because Kotlin default arguments may use earlier parameters.
 */
package payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PaymentFormState(
    val amount: MutableState<String> = mutableStateOf(""),
    val number: CardNumberState = CardNumberState(),
    val expirationDate: ExpirationDateState = ExpirationDateState(),
    val securityCode: PartialCardNumberState = PartialCardNumberState(number),
    val billingAddress: BillingAddressState = BillingAddressState(),
    val zipCode: ZipCodeState = ZipCodeState(),
    val partialPayment: MutableState<Boolean> = mutableStateOf(false),
    val partialPaymentAmount: PartialPaymentAmountState = PartialPaymentAmountState(amount),
) {
    fun validateAll(): Boolean {
        // Every field is checked without stopping early, so each invalid field gets its errors
        // turned on in a single pass.
        var isValid = true
        if (!number.validate()) {
            number.enableShowErrors(true)
            isValid = false
        }
        if (!expirationDate.validate()) {
            expirationDate.enableShowErrors(true)
            isValid = false
        }
        if (!securityCode.validate()) {
            securityCode.enableShowErrors(true)
            isValid = false
        }
        if (!billingAddress.validate()) {
            billingAddress.enableShowErrors(true)
            isValid = false
        }
        if (!zipCode.validate()) {
            zipCode.enableShowErrors(true)
            isValid = false
        }
        // The partial amount counts only while partialPayment is true.
        if (partialPayment.value && (!partialPaymentAmount.validate())) {
            partialPaymentAmount.enableShowErrors(true)
            isValid = false
        }
        return isValid
    }
}
