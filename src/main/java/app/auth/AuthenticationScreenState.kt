/*
 * Holds the immutable state of an authentication screen; copyWithAuthAttempt swaps in a new
 * attempt with its labels and fields and clears the loading flag, while copyWithLoading changes
 * only that flag.
 */
package app.auth

data class AuthenticationScreenState(
        val authAttempt: AuthenticationAttempt? = null,
        val title: String = "",
        val primaryButtonText: String = "",
        val secondaryButtonText: String = "",
        val showBackButton: Boolean = false,
        val showLoading: Boolean = true,
        val fields: List<AuthenticationField>? = emptyList()
) {
    /**
     * Arguments go to copy by position, so their order must match the constructor's; showLoading
     * is always passed as false, so the returned state never shows loading.
     */
    fun copyWithAuthAttempt(authAttempt: AuthenticationAttempt, title: String,
                            primaryButtonText: String, secondaryButtonText: String,
                            showBackButton: Boolean, fields: List<AuthenticationField>?): AuthenticationScreenState {
        return copy(
                authAttempt,
                title,
                primaryButtonText,
                secondaryButtonText,
                showBackButton,
                false,
                fields
        )
    }

    fun copyWithLoading(showLoading: Boolean): AuthenticationScreenState {
        return copy(showLoading = showLoading)
    }
}
