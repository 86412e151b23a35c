/*
 * Immutable UI state for the onboarding screen. Every modifier returns a copy that changes only
 * the named fields, so callers replace the whole state rather than mutate it. The loader is shown
 * by default until an attempt arrives through one of the two with...State methods, which also turn
 * it off.
 */
package app.auth

import androidx.compose.ui.text.input.TextFieldValue

data class OnboardScreenState(
    val authAttempt: AuthenticationAttempt? = null,
    val signInScreenState: SignInScreenState? = null,
    val registerScreenState: RegisterScreenState? = null,
    val page: Int = 0,
    val showLoader: Boolean = true,
    private val appVersionIsVisible: Boolean = false,
    val email: TextFieldValue = TextFieldValue(),
    val password: TextFieldValue = TextFieldValue()
) {
    val isAppVersionVisible
        get() = appVersionIsVisible

    /**
     * Returns the same private flag as isAppVersionVisible.
     */
    val showVersion
        get() = isAppVersionVisible

    /**
     * Flips the flag in the returned copy; the receiver keeps its old value.
     */
    fun toggleAppVersionVisibility() = copy(appVersionIsVisible = appVersionIsVisible.not())

    /**
     * Back to the first page with both inputs cleared; the stored attempt and screen states stay.
     */
    fun reset() = copy(page = 0, email = TextFieldValue(), password = TextFieldValue())

    /**
     * Leaves signInScreenState as it was; only the register side is replaced.
     */
    fun withAuthAndRegisterState(
        authAttempt: AuthenticationAttempt,
        registerScreenState: RegisterScreenState?
    ) = copy(
        authAttempt = authAttempt,
        registerScreenState = registerScreenState,
        showLoader = false
    )

    fun withAuthAndSignInState(
        authAttempt: AuthenticationAttempt,
        signInScreenState: SignInScreenState?
    ) = copy(
        authAttempt = authAttempt,
        signInScreenState = signInScreenState,
        showLoader = false
    )

    fun withShowLoader(showLoader: Boolean) = copy(showLoader = showLoader)

    /**
     * No range check; any Int is stored as given.
     */
    fun withPage(page: Int) = copy(page = page)

    fun withEmail(email: TextFieldValue) = copy(email = email)

    fun withPassword(password: TextFieldValue) = copy(password = password)
}
