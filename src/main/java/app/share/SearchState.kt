package app.share

import app.contacts3.ShareSearchResult

/**
 * What the share screen shows: the chosen method, the recipient fields, the phone-book matches for
 * the field being typed in and where the share stands.
 *
 * @property type the field the last entered value came from, which the matches belong to.
 * @property profileLoaded the prospect for a text share is recorded, so the SMS app can open.
 * @property shareSent the server sent the share email.
 */
data class SearchState(
    val shareLink: String = "",
    val shareMethod: ShareMethod = ShareMethod.None,
    val termsAccepted: Boolean = false,
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val showPhoneVerification: Boolean = false,
    val showEmailVerification: Boolean = false,
    val type: SearchType? = null,
    val results: List<ShareSearchResult> = emptyList(),
    val isLoading: Boolean = false,
    val profileLoaded: Boolean = false,
    val shareSent: Boolean = false,
    val contactsPermissionGranted: Boolean = false,
) {
    val method: ShareMethod
        get() = shareMethod

    val link: String
        get() = shareLink

    val query: String
        get() = name

    val emailSent: Boolean
        get() = shareSent

    /** A text share is ready to go to the SMS app. */
    val showTextShare: Boolean
        get() = shareMethod == ShareMethod.Text && profileLoaded

    /** The share email has gone out. */
    val showEmailShare: Boolean
        get() = shareMethod == ShareMethod.Email && shareSent

    fun withShareMethod(shareMethod: ShareMethod) = copy(shareMethod = shareMethod)

    fun withTermsAccepted(termsAccepted: Boolean) = copy(termsAccepted = termsAccepted)

    fun withResults(results: List<ShareSearchResult>) = copy(results = results)

    fun withLoading(isLoading: Boolean) = copy(isLoading = isLoading)

    fun withVerification(phone: Boolean, email: Boolean) =
        copy(showPhoneVerification = phone, showEmailVerification = email)

    fun withContactsPermissionGranted(granted: Boolean) = copy(contactsPermissionGranted = granted)

    /** A null value leaves its field as it is; the last field given becomes the search type. */
    fun withSearchFields(name: String?, phone: String?, phoneVerification: Boolean, email: String?, emailVerification: Boolean) =
        copy(
            name = name ?: this.name,
            phone = phone ?: this.phone,
            email = email ?: this.email,
            showPhoneVerification = phoneVerification,
            showEmailVerification = emailVerification,
            type = when {
                email != null -> SearchType.Email
                phone != null -> SearchType.Phone
                name != null -> SearchType.Name
                else -> type
            },
        )

    /** The share has finished; loading stops. */
    fun withShareResult(profileLoaded: Boolean = this.profileLoaded, shareSent: Boolean = this.shareSent) =
        copy(profileLoaded = profileLoaded, shareSent = shareSent, isLoading = false)
}
