package app.dashboard.fragment

/**
 * The fields of the PartnerFragment selection on Partner: the partner's identity, contact details,
 * address, images, notification settings and the servicer profile it belongs to.
 */
data class PartnerFragment(
    val id: String,
    val guid: String,
    val title: String?,
    val name: String?,
    val lastName: String?,
    val phone: String?,
    val unformattedPhone: String?,
    val unformattedOfficePhone: String?,
    val partnerCanCobrand: Boolean?,
    val servicerActivationCode: ServicerActivationCode?,
    val formattedAddress: String?,
    val email: String?,
    val website: String?,
    val bio: String?,
    val license: String?,
    val profileFileName: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val profileImgUrl: String?,
    val headerImgUrl: String?,
    val companyName: String?,
    val zip: String?,
    val primaryContact: Boolean?,
    val sendInstallNotifications: Boolean?,
    val emailMilestoneProgress: Boolean?,
    val pushMilestoneProgress: Boolean?,
    val pushDocumentUploadNotification: Boolean?,
    val enrollmentStatus: String?,
    val canBeEditedByOtherPersonas: Boolean?,
    val servicerProfile: PartnerInfo?,
    val invitePending: Boolean?
) {
    /**
     * The partner's activation code and its short link.
     */
    data class ServicerActivationCode(
        val shortUrl: String?,
        val id: String
    )

    /**
     * The servicer profile the partner belongs to.
     */
    data class PartnerInfo(
        val id: String,
        val guid: String,
        val effectiveCompanyName: String?
    )
}
