/*
 * Holds a servicer's profile as the selection returns it: required id and guid, optional name,
 * contact, image and partner-link fields, and an optional default code.
 */
package app.dashboard.fragment

/**
 * The fields of the ShareFlowServicerProfileFragment selection.
 */
data class ShareFlowServicerProfileFragment(
    val id: String,
    val guid: String,
    val name: String?,
    val lastName: String?,
    val title: String?,
    val email: String?,
    val unformattedPhone: String?,
    val presignedProfileUrl: String?,
    val headerImgUrl: String?,
    val partnersEnabled: Boolean?,
    val effectiveAllowServicerToCreatePartnerLinks: Boolean?,
    val defaultCode: DefaultCode?
) {
    data class DefaultCode(
        val id: String?,
        val shortUrl: String?
    )
}
