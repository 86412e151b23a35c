/*
 * Keeps the authentication screen state in a StateFlow and rebuilds it from each authentication
 * attempt. applyAuthAttempt runs the attempt's title and button labels through helpers keyed on
 * its state string and merges them in with copyWithAuthAttempt; setLoading changes only the
 * loading flag.
 */
package app.auth

import android.app.Application
import app.graphql.ResourceIds
import app.ui.util.StringUtils
import app.ui.util.getString2
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AuthViewModel(app: Application) : SNBaseViewModel(app) {
    private val mutableState = MutableStateFlow(AuthenticationScreenState())
    val state: StateFlow<AuthenticationScreenState> = mutableState

    /**
     * For the email input state the label is swapped for a resource string and value is ignored;
     * any other state, including null, gets normalized capitalization.
     */
    private fun localizeInput(value: String, state: String?): String {
        return when (state) {
            "auth_input_email" -> this.getString2(ResourceIds.inputEmailButtonText)
            else -> StringUtils.normalizeCapitalization(value)
        }
    }

    private fun localizeText(value: String): String {
        return StringUtils.normalizeCapitalization(value)
    }

    /**
     * The result feeds showBackButton: the six listed states always hide it, and any other state
     * shows it only when a start-over action exists.
     */
    private fun shouldShowError(action: AuthenticationAction?, state: String?): Boolean {
        return when (state) {
            "auth_send_verification",
            "auth_send_verification_email_only",
            "auth_choose_servicer",
            "auth_validate_name",
            "post_auth_grant_loan_access",
            "post_auth_set_new_password" -> false

            else -> action != null
        }
    }

    /**
     * Only the email input and servicer choice states alter the title; every other state,
     * including null, keeps it verbatim.
     */
    private fun resolveTitle(title: String, state: String?): String {
        return when (state) {
            "auth_input_email" -> this.getString2(ResourceIds.inputEmailTitle)
            "auth_choose_servicer" -> StringUtils.normalizeCapitalization(title)
            else -> title
        }
    }

    fun applyAuthAttempt(authAttempt: AuthenticationAttempt) {
        val def = authAttempt.stateDefinition
        // update applies the copy atomically to the current value; a missing definition or part
        // yields empty texts and null fields.
        mutableState.update {
            it.copyWithAuthAttempt(
                authAttempt,
                title = def?.title?.let { title -> resolveTitle(title, state = authAttempt.state) }
                    ?: "",
                primaryButtonText = def?.primaryAction?.label?.let { label ->
                    localizeInput(
                        label,
                        authAttempt.state
                    )
                } ?: "",
                secondaryButtonText = def?.secondaryAction?.label?.let { label ->
                    localizeText(
                        label
                    )
                } ?: "",
                showBackButton = shouldShowError(authAttempt.globalActions?.startOverAction, authAttempt.state),
                fields = def?.fields?.map {
                    AuthenticationField(type = it.type, error = it.error)
                }
            )
        }
    }

    fun setLoading(loading: Boolean) {
        mutableState.update { it.copyWithLoading(loading) }
    }
}
