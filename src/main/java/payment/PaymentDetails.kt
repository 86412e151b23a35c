/*
 * Holds the state of a borrower payment form for Compose. The text fields and validation results
 * are plain values, while the merchant, payment method, submit flag and similar choices sit in
 * MutableState holders. A data class copy shares those holders, so changes made through
 * selectMerchant show in every copy. validate() builds a map of error keys to string resources,
 * refreshes merchantError, checks the card or bank form only when paying for the borrower, and
 * returns a copy carrying the errors and hasErrors. The two formatting methods render amounts in
 * US dollars.
 */
package payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import resources.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@Stable
data class PaymentDetails(
    private val template: BorrowerPaymentTaskTemplate? = null,
    val name: String = "",
    val amount: String = "",
    val charges: List<Charge> = listOf(),
    val itemized: Boolean = false,
    val description: String = "",
    val merchant: MutableState<BorrowerPaymentMerchant?> = mutableStateOf(null),
    val merchantError: MutableState<Boolean> = mutableStateOf(false),
    val payForBorrower: MutableState<Boolean> = mutableStateOf(false),
    val paymentType: MutableState<PaymentMethod> = mutableStateOf(PaymentMethod.CreditCard),
    val creditCard: PaymentFormState = PaymentFormState(),
    val ach: BankAccountForm = BankAccountForm(),
    val emailOnCompletion: MutableState<Boolean> = mutableStateOf(true),
    // Set while the payment request is being sent
    val isSubmitting: MutableState<Boolean> = mutableStateOf(false),
    val errors: Map<String, Int> = mapOf(),
    val hasErrors: Boolean = false,
    val updateBasicPaymentDetails: (PaymentDetails) -> Unit = {},
    val updatePayForBorrower: (Boolean) -> Unit = {},
    val addItemizedCharges: (List<Charge>) -> Unit = {},
    val editItemizedCharge: (Int, Charge) -> Unit = { _, _ -> },
    val deleteItemizedCharge: (Charge) -> Unit = {},
) {

    /**
     * The details as a new payment starts them, for the same template and with the same
     * callbacks: every entered value, choice and error goes back to its default.
     */
    fun reset(): PaymentDetails = PaymentDetails(
        template = template,
        updateBasicPaymentDetails = updateBasicPaymentDetails,
        updatePayForBorrower = updatePayForBorrower,
        addItemizedCharges = addItemizedCharges,
        editItemizedCharge = editItemizedCharge,
        deleteItemizedCharge = deleteItemizedCharge,
    )

    // An empty or unparsable amount formats as 0.0. Rounding stops at two places, so "12.5" gives
    // $12.50 and "1.239" gives $1.24 under a US locale. The symbol's form follows the default
    // locale's currency format.
    fun getFormattedAmount(): String {
        return (amount.toDoubleOrNull() ?: 0.0).run {
            NumberFormat.getCurrencyInstance().apply {
                maximumFractionDigits = 2
                currency = Currency.getInstance(Locale.US)
            }.format(this)
        }
    }

    // The partial amount is used only when partial payment is on and its text parses to a nonzero
    // number. With partial on and "0" entered, the full amount is shown instead.
    fun getFormattedTotal(): String {
        return (
            if (creditCard.partialPayment.value &&
                (creditCard.partialPaymentAmount.getText().toDoubleOrNull() ?: 0.0) != 0.0
            ) {
                creditCard.partialPaymentAmount.getText().toDoubleOrNull()
            } else {
                amount.toDoubleOrNull()
            } ?: 0.0
            ).run {
            NumberFormat.getCurrencyInstance().apply {
                maximumFractionDigits = 2
                currency = Currency.getInstance(Locale.US)
            }.format(this)
        }
    }

    // Adds one "charge_amount" entry however many charges have an empty amount string.
    private fun MutableMap<String, Int>.addChargeErrors() {
        if (charges.map { it.amount }.contains("")) {
            this["charge_amount"] = R.string.errorEnterAPaymentAmount
        }
    }

    // Runs during validate, so the merchant error reflects the selection at that moment.
    private fun updateMerchantError() {
        merchantError.value = merchant.value == null
    }

    private fun MutableMap<String, Int>.addNameErrors() {
        if (name.isBlank()) {
            this["name"] = R.string.errorEnterAName
        }
    }

    // A blank amount takes precedence. The zero check compares text, so it matches exactly "0.00".
    private fun MutableMap<String, Int>.addAmountErrors() {
        if (amount.isBlank()) {
            this["amount"] = R.string.errorEnterAPaymentAmount
        } else if (amount == "0.00") {
            this["amount"] = R.string.errorPaymentAmountNotZero
        }
    }

    // Selecting any merchant clears an earlier merchant error. When a merchant allows both payment
    // types or neither, the current type is kept.
    fun selectMerchant(merchant: BorrowerPaymentMerchant) {
        this.merchant.value = merchant
        if (merchantError.value) {
            merchantError.value = false
        }
        // If the selected merchant only allows one payment type, then
        // update the payment type that we're using.
        if (merchant.isAchAllowed && !merchant.isCreditAllowed) {
            paymentType.value = PaymentMethod.ACH
        } else if (!merchant.isAchAllowed && merchant.isCreditAllowed) {
            paymentType.value = PaymentMethod.CreditCard
        }
    }

    fun validate(): PaymentDetails {
        val errors: MutableMap<String, Int> = mutableMapOf()
        errors.addNameErrors()
        errors.addAmountErrors()
        errors.addChargeErrors()
        updateMerchantError()
        // Card or bank details count only when paying for the borrower. Otherwise an unfinished
        // form does not block submission.
        val hasPaymentErrors = when {
            payForBorrower.value && (paymentType.value == PaymentMethod.CreditCard) -> !creditCard.validateAll()
            payForBorrower.value && (paymentType.value == PaymentMethod.ACH) -> !ach.validate()
            else -> false
        }
        return copy(
            errors = errors,
            hasErrors = hasPaymentErrors || merchantError.value || errors.isNotEmpty(),
        )
    }

    // The charge callbacks under the names the charge screens call them by
    val onSubmit: (List<Charge>) -> Unit get() = addItemizedCharges
    val onChargeIndexChanged: (Int, Charge) -> Unit get() = editItemizedCharge
    val onItemSelected: (Charge) -> Unit get() = deleteItemizedCharge

    /** What the submit button names: the total to be paid. */
    val submitLabel: String get() = getFormattedTotal()

    /** The charge errors of the last validation; "charge_amount" is there when an amount is missing. */
    val chargeAmounts: Map<String, Int> get() = errors

    companion object
}
