package app.account2

/**
 * The personal-info screen of the account: who the user is and how to reach them. Phone numbers
 * are kept as digits only; the screen formats them.
 */
data class AccountInfoScreenState(
    val avatarUrl: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val cellPhone: String = "",
    val officePhone: String = "",
    val email: String = "",
    val website: String = "",
    val bio: String = "",
    val roleType: String = "",
    val isVisible: Boolean = false,
) {
    val fullName: String get() = "$firstName $lastName".trim()

    fun withVisibility(visible: Boolean) = copy(isVisible = visible)

    fun withProfile(avatarUrl: String, firstName: String, lastName: String, cellPhone: String, email: String) =
        copy(avatarUrl = avatarUrl, firstName = firstName, lastName = lastName, cellPhone = cellPhone, email = email)

    fun withAccount(avatarUrl: String, firstName: String, lastName: String, cellPhone: String, email: String, roleType: String) =
        copy(avatarUrl = avatarUrl, firstName = firstName, lastName = lastName, cellPhone = cellPhone, email = email, roleType = roleType)

    fun withProfileDetails(
        avatarUrl: String, firstName: String, lastName: String, cellPhone: String, officePhone: String,
        email: String, website: String, bio: String,
    ) = copy(
        avatarUrl = avatarUrl, firstName = firstName, lastName = lastName, cellPhone = cellPhone,
        officePhone = officePhone, email = email, website = website, bio = bio,
    )

    companion object {
        /** Nothing loaded yet, and the screen hidden. */
        val default = AccountInfoScreenState()
    }
}
