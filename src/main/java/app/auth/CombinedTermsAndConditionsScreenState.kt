package app.auth

/**
 * Immutable screen state. updateAuthState sets each consent value to true when its checkbox is
 * shown and null otherwise, and agreedTermsAndConditions to true while the terms subtext or a terms
 * switch (shown on) is there.
 */
data class CombinedTermsAndConditionsScreenState(
    val authAttempt: AuthenticationAttempt? = null,
    val authenticationStateValues: AuthenticationStateValues = AuthenticationStateValues(),
    val linkModal: LinkModal = LinkModal(),
    val vendorPrivacyPolicy: Boolean = false,
    val showLoanAccessCheckbox: Boolean = false,
    val showThirdPartyConsentCheckbox: Boolean = false,
    val showTermsAndConditionsBasicCheckbox: Boolean = false,
    val showTermsAndConditionsRequiredCheckbox: Boolean = false,
    val showTermsAndConditionsSubtext: Boolean = true,
    val hasError: Boolean = false,
    val showLoading: Boolean = true,
    val companyName: String = "",
    val callbacks: TermsCallbacks = TermsCallbacks()
) {
    /** The authentication attempt the screen shows. */
    val attempt: AuthenticationAttempt? get() = authAttempt

    /** The terms themselves are shown when the step carries them; otherwise only a link to them. */
    val showDetails: Boolean get() = authAttempt?.authenticationState?.terms != null

    val showTermsLink: Boolean get() = !showDetails && showTermsAndConditionsSubtext

    /** What the screen reports back; a tap on the terms link gets the step title and first field id. */
    data class TermsCallbacks(
        val onTermsLinkClick: (String, String) -> Unit = { _, _ -> }
    )

    // Helper method to update the checkbox flags, consent values and auth attempt at once
    fun updateAuthState(
        vendorPrivacyPolicy: Boolean,
        showLoanAccessCheckbox: Boolean,
        showThirdPartyConsentCheckbox: Boolean,
        showTermsAndConditionsBasicCheckbox: Boolean,
        showTermsAndConditionsSubtext: Boolean,
        showTermsAndConditionsRequiredCheckbox: Boolean,
        authAttempt: AuthenticationAttempt?
    ) = copy(
        authAttempt = authAttempt,
        authenticationStateValues = authenticationStateValues.copy(
            grantedLoanAccess = if (showLoanAccessCheckbox) true else null,
            grantedThirdPartyConsent = if (showThirdPartyConsentCheckbox) true else null,
            agreedTermsAndConditions = showTermsAndConditionsSubtext || showTermsAndConditionsRequiredCheckbox || showTermsAndConditionsBasicCheckbox
        ),
        vendorPrivacyPolicy = vendorPrivacyPolicy,
        showLoanAccessCheckbox = showLoanAccessCheckbox,
        showThirdPartyConsentCheckbox = showThirdPartyConsentCheckbox,
        showTermsAndConditionsBasicCheckbox = showTermsAndConditionsBasicCheckbox,
        showTermsAndConditionsRequiredCheckbox = showTermsAndConditionsRequiredCheckbox,
        showTermsAndConditionsSubtext = showTermsAndConditionsSubtext,
    )

    /**
     * Set from the profile query; when no profile comes back, the name is empty.
     */
    fun withCompanyName(companyName: String) = copy(companyName = companyName)

    //Helper method to update the error state
    fun withHasError(hasError: Boolean) = copy(hasError = hasError)

    //Helper method to update the loading state
    fun withShowLoading(showLoading: Boolean) = copy(showLoading = showLoading)
}

typealias CombinedTermsScreenState = CombinedTermsAndConditionsScreenState
