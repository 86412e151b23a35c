package app.dashboard.fragment

/**
 * The fields of the taskTemplateFragment selection; the response key isAutomated is read into automated.
 */
data class TaskTemplateFragment(
    val id: String,
    val guid: String,
    val borrowerTaskName: String,
    val amount: Double?,
    val amountDetailsJson: String?,
    val amountDetails: List<AmountDetailResponse>?,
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
    val automated: Boolean,
    val requireItp: Boolean
) {
    /** Only active templates are offered. */
    val isEnabled: Boolean
        get() = active

    data class AmountDetailResponse(
        val name: String?,
        val amount: Double?
    )
}
