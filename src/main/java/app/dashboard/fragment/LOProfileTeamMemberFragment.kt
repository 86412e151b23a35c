/*
 * Holds one team member's profile fields. guid and id are non-null, and every other field,
 * including the nested feature settings, may be null.
 */
package app.dashboard.fragment

/**
 * The fields of the LOProfileTeamMemberFragment selection.
 */
data class LOProfileTeamMemberFragment(
    val guid: String,
    val id: String,
    val presignedProfileUrl: String?,
    val name: String?,
    val lastName: String?,
    val fullName: String?,
    val unformattedPhone: String?,
    val roleType: String?,
    val roleTypeFormatted: String?,
    val email: String?,
    val featureSetting: FeatureSetting?
) {
    data class FeatureSetting(
        val allowTextingOnTeamMemberContactPage: Boolean?
    )
}
