package app.dashboard.fragment

/**
 * The fields of the taskTemplateFragment selection.
 */
data class TaskTemplateFragment(
    val id: String,
    val guid: String,
    val borrowerTaskName: String?,
    val amount: Double?,
    val amountDetailsJson: String?,
    val amountDetails: AmountDetails?,
    val description: String?,
    val templateName: String?,
    val merchantId: String?,
    val achAllowed: Boolean?,
    val creditAllowed: Boolean?,
    val splitAllowed: Boolean?,
    val emailRecipientsJson: String?,
    val emailRecipients: String?,
    val verificationLanguage: String?,
    val ownerId: String?,
    val ownerType: String?,
    val active: Boolean?,
    val isAutomated: Boolean?,
    val requireItp: Boolean?
) {
    data class AmountDetails(
        val name: String?,
        val amount: Double?
    )
}
