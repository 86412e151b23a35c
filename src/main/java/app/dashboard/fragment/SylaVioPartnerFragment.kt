package app.dashboard.fragment

/**
 * One partner as the SylaVioPartnerFragment selection returns it: name, last name and picture.
 */
data class SylaVioPartnerFragment(
    val name: String?,
    val lastName: String?,
    val profileImgUrl: String?
)
