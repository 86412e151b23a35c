/*
 * Describes a payment task template, built either from a TaskTemplateFragment response through
 * responseMapper or from the custom payment entry's fields. Templates feed
 * BorrowerPaymentScreenState, where selectTemplate turns amountDetails into charges and
 * creditAllowed into the payment method. The read-only aliases templateId, name and charges return
 * id, borrowerTaskName and amountDetails unchanged.
 */
package payment

import app.dashboard.fragment.TaskTemplateFragment

/**
 * In the custom-entry constructor, an amount string that does not parse, such as "12,50", gives a
 * null amount, while "12.50" gives 12.5. allowDeposit sets achAllowed and creditAllowed alike, and
 * templateName repeats the title. merchantId is empty, so selectTemplate finds a merchant only if
 * one has an empty id.
 */
data class BorrowerPaymentTaskTemplate(
    val id: String,
    val guid: String,
    val borrowerTaskName: String,
    val amount: Double?,
    val amountDetailsJson: String?,
    val amountDetails: List<AmountDetail>?,
    val description: String?,
    val templateName: String,
    val merchantId: String,
    val achAllowed: Boolean,
    val creditAllowed: Boolean,
    val splitAllowed: Boolean,
    val emailRecipientsJson: String?,
    val emailRecipients: List<String>,
    val verificationLanguage: String?,
    val ownerId: String,
    val ownerType: String,
    val active: Boolean,
    val isAutomated: Boolean,
    val requireItp: Boolean,
) {
    /**
     * The custom payment entry the charge screen adds after the owner's templates: no id, the
     * user fills in the amount. Title, memo, amount and allowDeposit (bank and card payments)
     * carry over; the other values are the request form's and are not kept on a template.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        guid: String,
        title: String,
        loanGuid: String,
        depositAccountGuid: String?,
        dueGuid: String?,
        internalAccountGuld: String?,
        signature: String,
        memo: String,
        amount: String,
        isTitleEdit: Boolean,
        allowMailingAddressEdits: Boolean,
        allowTotalAmountEdits: Boolean,
        version: String?,
        versions: List<String>,
        signatureRequired: Boolean?,
        excludedLoanRoleGuids: String,
        restrictedBoolean: String,
        allowDeposit: Boolean,
        allowVEPayment: Boolean,
        isCustom: Boolean,
    ) : this(
        id = "",
        guid = guid,
        borrowerTaskName = title,
        amount = amount.toDoubleOrNull(),
        amountDetailsJson = null,
        amountDetails = null,
        description = memo,
        templateName = title,
        merchantId = "",
        achAllowed = allowDeposit,
        creditAllowed = allowDeposit,
        splitAllowed = false,
        emailRecipientsJson = null,
        emailRecipients = emptyList(),
        verificationLanguage = null,
        ownerId = "",
        ownerType = "",
        active = true,
        isAutomated = false,
        requireItp = false,
    )

    /** The template's id; empty for the custom payment entry. */
    val templateId: String
        get() = id

    /** The name the template gives the payment task. */
    val name: String
        get() = borrowerTaskName

    /** The charges the template sets; null when it sets none. */
    val charges: List<AmountDetail>?
        get() = amountDetails

    /**
     * Either field may be null: selectTemplate turns a null name into an empty charge name and
     * leaves a null amount open for the user to enter.
     */
    data class AmountDetail(
        val name: String?,
        val amount: Double?,
    )

    /**
     * Holds the mapping from the response type, so callers can convert responses without building
     * templates field by field.
     */
    companion object {
        /**
         * Copies the fragment field by field, and its automated flag becomes isAutomated. A null
         * amountDetails list stays null, which later gives no charges and itemized false.
         * amountDetailsJson is kept as text and is not parsed here.
         */
        val responseMapper: (TaskTemplateFragment) -> BorrowerPaymentTaskTemplate = {
            BorrowerPaymentTaskTemplate(
                id = it.id,
                guid = it.guid,
                borrowerTaskName = it.borrowerTaskName,
                amount = it.amount,
                amountDetailsJson = it.amountDetailsJson,
                amountDetails = it.amountDetails?.map { amountDetail ->
                    amountDetail.toAmountDetail()
                },
                description = it.description,
                templateName = it.templateName,
                merchantId = it.merchantId,
                achAllowed = it.achAllowed,
                creditAllowed = it.creditAllowed,
                splitAllowed = it.splitAllowed,
                emailRecipientsJson = it.emailRecipientsJson,
                emailRecipients = it.emailRecipients,
                verificationLanguage = it.verificationLanguage,
                ownerId = it.ownerId,
                ownerType = it.ownerType,
                active = it.active,
                isAutomated = it.automated,
                requireItp = it.requireItp,
            )
        }

        /**
         * Copies the response's name and amount unchanged, nulls included.
         */
        fun TaskTemplateFragment.AmountDetailResponse.toAmountDetail(): AmountDetail {
            return AmountDetail(
                name = this.name,
                amount = this.amount
            )
        }
    }
}
