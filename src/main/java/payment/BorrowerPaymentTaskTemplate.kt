package payment

import app.dashboard.fragment.TaskTemplateFragment

/**
 * Keeps both the raw JSON strings and their parsed lists.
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
     * A null amount lets the user enter the charge amount.
     */
    data class AmountDetail(
        val name: String?,
        val amount: Double?,
    )

    companion object {
        /**
         * Copies fields one to one, except that isAutomated takes the fragment's automated field.
         * A null amountDetails stays null rather than becoming empty.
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

        fun TaskTemplateFragment.AmountDetailResponse.toAmountDetail(): AmountDetail {
            return AmountDetail(
                name = this.name,
                amount = this.amount
            )
        }
    }
}
