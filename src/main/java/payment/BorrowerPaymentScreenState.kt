/*
 * Holds the borrower payment screen's state, and each method returns an updated copy.
 * withBorrowerDetails loads the borrower's templates and merchants. selectTemplate then fills the
 * payment details from one template. The derived properties read straight from paymentDetails and
 * templateContext.
 */
package payment

data class BorrowerPaymentScreenState(
    val allowCustomPayments: Boolean = true,
    val allowPayOnBehalfOfBorrower: Boolean = true,
    val allowSplitPayments: Boolean = true,
    val showTemplateDropdown: Boolean = true,
    val showEmptyState: Boolean = false,
    val borrowerName: String = "",
    val availableTemplates: List<BorrowerPaymentTaskTemplate> = listOf(),
    val merchants: List<BorrowerPaymentMerchant> = listOf(),
    val templateContext: BorrowerPaymentTaskTemplate? = null,
    val addChargesScreenState: AddChargesScreenState = AddChargesScreenState(),
    val editChargeScreenState: EditChargeScreenState = EditChargeScreenState(),
    val paymentDetails: PaymentDetails,
    // True once the payment request has gone out
    val isRequestSent: Boolean = false,
) {
    /** The charges the payment is made of, one line each. */
    val lineItems: List<Charge>
        get() = paymentDetails.charges

    /** The payment's total, formatted. */
    val totals: String
        get() = paymentDetails.getFormattedTotal()

    /** The template's verification text shown under the amounts; null without one. */
    val disclaimer: String?
        get() = templateContext?.verificationLanguage

    fun selectTemplate(
        template: BorrowerPaymentTaskTemplate,
        allowPayOnBehalfOfBorrower: Boolean,
        allowSplitPayments: Boolean
    ): BorrowerPaymentScreenState {
        // details is the same object as paymentDetails, so the .value assignments below change it
        // in place before the copy is made.
        val details = paymentDetails

        details.payForBorrower.value = false
        // The method is chosen from creditAllowed alone: a template with creditAllowed false gets
        // ACH whatever achAllowed says.
        details.paymentType.value = if (template.creditAllowed) {
            PaymentMethod.CreditCard
        } else {
            PaymentMethod.ACH
        }
        details.emailOnCompletion.value = true
        // Picks the merchant whose id equals the template's merchantId; with no match, for example
        // an empty merchants list, the value is null.
        details.merchant.value = merchants.firstOrNull { it.id == template.merchantId }
        details.merchantError.value = false
        // Amounts get two decimals in the default locale, so 12.5 becomes "12.50" and null becomes
        // an empty string. Each template charge gets a fixed name, and its amount is editable only
        // when the template leaves it null. itemized is true only for a non-empty charge list, and
        // errors are cleared.
        return copy(
            allowPayOnBehalfOfBorrower = allowPayOnBehalfOfBorrower,
            allowSplitPayments = allowSplitPayments,
            templateContext = template,
            paymentDetails = details.copy(
                name = template.borrowerTaskName,
                amount = template.amount?.let { "%.2f".format(it) } ?: "",
                charges = template.amountDetails?.map { amountDetail ->
                    Charge(
                        amountDetail.name ?: "",
                        amountDetail.amount?.let { amount -> "%.2f".format(amount) } ?: "",
                        nameEditable = false,
                        amountEditable = amountDetail.amount == null,
                    )
                } ?: listOf(),
                itemized = !template.amountDetails.isNullOrEmpty(),
                description = template.description ?: "",
                errors = mapOf(),
            )
        )
    }

    /**
     * templateContext is preset only when exactly one template is given; with none or several it
     * is null until selectTemplate runs. The empty state is switched off here.
     */
    fun withBorrowerDetails(
        borrowerName: String,
        templates: List<BorrowerPaymentTaskTemplate>,
        merchants: List<BorrowerPaymentMerchant>,
        showTemplateDropdown: Boolean
    ): BorrowerPaymentScreenState {
        return copy(
            showTemplateDropdown = showTemplateDropdown,
            showEmptyState = false,
            borrowerName = borrowerName,
            availableTemplates = templates,
            merchants = merchants,
            templateContext = templates.singleOrNull()
        )
    }

    /**
     * Changes only the empty-state flag and keeps every other field.
     */
    fun withShowEmptyState(showEmptyState: Boolean): BorrowerPaymentScreenState = copy(
        showEmptyState = showEmptyState
    )
}
