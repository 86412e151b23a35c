/*
 * Holds the sign-in and registration screen state in one flow and turns a server authentication
 * attempt into the labels and errors those screens show. Input handlers replace parts of
 * OnboardScreenState through update calls. The apply methods store the attempt together with a
 * rebuilt SignInScreenState or RegisterScreenState. Hints and errors are cleaned the same way: the
 * text of a marker string resource is removed and the rest passes through capitalizeFirst. Field 0
 * is treated as the email field and field 1 as the password field.
 */
package app.auth

import android.app.Application
import app.graphql.ResourceIds
import app.ui.util.capitalizeFirst
import app.ui.util.getString2
import app.ui.util.resolveStringResource
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class AuthenticationViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Only this view model writes the state; collectors receive the read-only stateFlow view of
     * it.
     */
    private val mutableState = MutableStateFlow(OnboardScreenState())

    val stateFlow: StateFlow<OnboardScreenState> = mutableState

    /**
     * update re-runs its lambda if another write lands first, so concurrent handler calls do not
     * overwrite each other's changes.
     */
    fun reset() {
        mutableState.update { it.reset() }
    }
    fun updateEmail(email: TextFieldValue) {
        mutableState.update { it.withEmail(email) }
    }

    fun updateSelectedIndex(selectedIndex: Int) {
        mutableState.update { it.withPage(selectedIndex) }
    }

    fun updatePassword(password: TextFieldValue) {
        mutableState.update { it.withPassword(password) }
    }

    fun updateAgreement(agreement: Boolean) {
        mutableState.update { it.withShowLoader(agreement) }
    }

    /**
     * Registration reads only field 0. A missing state definition, field list or hint yields an
     * empty label through orEmpty.
     */
    fun applyAuthAttemptNames(authAttempt: AuthenticationAttempt) {
        mutableState.update {
            it.withAuthAndRegisterState(
                authAttempt,
                RegisterScreenState(
                    registerEmailLabel = authAttempt.stateDefinition?.fields?.getOrNull(0)?.hint?.let {
                        capitalizeFirst(
                            it.replace(
                                getString2(ResourceIds.strippedMarker),
                                ""
                            )
                        )
                    }.orEmpty(),
                    registerEmailError = capitalizeFirst(
                        authAttempt.stateDefinition?.fields?.getOrNull(0)?.error
                            .resolveStringResource(
                                getApplication<Application>().applicationContext
                            )
                            .replace(
                                getString2(ResourceIds.strippedMarker),
                                ""
                            )
                    )
                )
            )
        }
    }

    /**
     * Fields are taken by position, so the server's field order decides which hint becomes the
     * email label and which the password label.
     */
    fun applyAuthAttemptFields(authAttempt: AuthenticationAttempt) {
        mutableState.update {
            it.withAuthAndSignInState(
                authAttempt,
                SignInScreenState(
                    signInEmailLabel = authAttempt.stateDefinition?.fields?.getOrNull(0)?.hint?.let {
                        capitalizeFirst(
                            it.replace(
                                getString2(ResourceIds.strippedMarker),
                                ""
                            )
                        )
                    }.orEmpty(),
                    signInPasswordLabel = authAttempt.stateDefinition?.fields?.getOrNull(1)?.hint?.let {
                        capitalizeFirst(
                            it.replace(
                                getString2(ResourceIds.strippedMarker),
                                ""
                            )
                        )
                    }.orEmpty(),
                    signInEmailError = capitalizeFirst(
                        authAttempt.stateDefinition?.fields?.getOrNull(0)?.error
                            .resolveStringResource(
                                getApplication<Application>().applicationContext
                            )
                            .replace(
                                getString2(ResourceIds.strippedMarker),
                                ""
                            )
                    ),
                    signInPasswordError =
                    when {
                        !authAttempt.stateDefinition?.error.isNullOrBlank() -> capitalizeFirst(
                            authAttempt.stateDefinition?.error ?: ""
                        )
                        else -> capitalizeFirst(
                            authAttempt.stateDefinition?.fields?.getOrNull(1)?.error
                                .resolveStringResource(
                                    getApplication<Application>().applicationContext
                                )
                                .replace(
                                    getString2(ResourceIds.strippedMarker),
                                    ""
                                )
                        )
                    }
                )
            )
        }
    }
}
