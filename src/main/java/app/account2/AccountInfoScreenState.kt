package app.account2

/**
 * The personal-info screen of the account: who the user is and how to reach them. Phone numbers
 * are kept as digits only; the screen formats them. The office phone, website, bio and role are
 * null when the account has none to show, and the screen then leaves their fields out.
 */
data class AccountInfoScreenState(
    val avatarUrl: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val cellPhone: String = "",
    val officePhone: String? = null,
    val email: String = "",
    val webAddress: String? = null,
    val bio: String? = null,
    val roleType: String? = null,
    val isRefreshing: Boolean = false,
) {
    // The names the form screen reads its fields by, in its order.
    val photo: String get() = avatarUrl
    val zipName: String get() = firstName
    val title: String get() = lastName
    val jobTitle: String get() = cellPhone
    val subtitle: String? get() = officePhone
    val website: String get() = email
    val notes: String? get() = webAddress
    val org: String? get() = roleType
    val websiteUrl: String? get() = bio

    /** A role shown means the info comes from the team account, which is changed elsewhere. */
    val showNotice: Boolean get() = roleType != null

    /** The account flag that hides the info while it is reloaded shows as refreshing. */
    fun withVisibility(visible: Boolean) = copy(isRefreshing = visible)

    fun withProfile(avatarUrl: String, firstName: String, lastName: String, cellPhone: String, email: String) =
        copy(avatarUrl = avatarUrl, firstName = firstName, lastName = lastName, cellPhone = cellPhone, email = email, isRefreshing = false)

    fun withAccount(avatarUrl: String, firstName: String, lastName: String, cellPhone: String, email: String, roleType: String) =
        copy(
            avatarUrl = avatarUrl, firstName = firstName, lastName = lastName, cellPhone = cellPhone, email = email,
            roleType = roleType, isRefreshing = false,
        )

    fun withProfileDetails(
        avatarUrl: String, firstName: String, lastName: String, cellPhone: String, officePhone: String,
        email: String, website: String, bio: String,
    ) = copy(
        avatarUrl = avatarUrl, firstName = firstName, lastName = lastName, cellPhone = cellPhone,
        officePhone = officePhone, email = email, webAddress = website, bio = bio, isRefreshing = false,
    )

    companion object {
        /** Nothing loaded yet. */
        val default = AccountInfoScreenState()
    }
}
