/*
 * Keeps the terms screen's state in a StateFlow and fills it from the session's current
 * authentication attempt. On creation it injects dependencies. Then loadAuthAttempt picks which
 * consent checkboxes, terms checkbox or terms subtext to show from the fields the step defines.
 * When the attempt has an activation code, it also fetches the public profile to set the company
 * name. Checkbox changes arrive through the callbacks seeded into the initial state, and
 * populateLinkFields copies the resulting consent and agreement values into the attempt's values
 * map.
 */
package app.auth

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.auth2.SessionRepository
import app.graphql.GetPublicLOProfileQuery
import app.profile.toLoProfile
import app.ui.util.toDisplayName
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(app: Application) :
    SNBaseViewModel(app) {

    /**
     * Filled by the injection in init; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionUtils: SessionRepository

    /**
     * The seeded callbacks point back at this view model, so checkbox changes and terms link taps
     * reach the private updaters below.
     */
    private val _publicStateFlow = MutableStateFlow(
        CombinedTermsAndConditionsScreenState(
            authenticationStateValues = AuthenticationStateValues(
                updateValues = { updateAuthenticationStateValues(it) },
                setAuthenticationAttemptValues = { populateLinkFields() }
            ),
            linkModal = LinkModal(setScreenContent = { title, body -> updateLinkModal(title, body) }),
            callbacks = CombinedTermsAndConditionsScreenState.TermsCallbacks { title, fieldId -> showTerms(title, fieldId) }
        )
    )

    val publicStateFlow: StateFlow<CombinedTermsAndConditionsScreenState> = _publicStateFlow

    init {
        // Must precede loadAuthAttempt, which reads the injected sessionUtils.
        GlobalApplication.graph().inject(this)
        loadAuthAttempt()
    }

    private fun populateLinkFields() {
        // The attempt's values map is written in place and the same attempt goes back into copy,
        // so the new state equals the old one and StateFlow emits nothing; the writes are visible
        // only through the map.
        _publicStateFlow.update { currentState ->
            // Get the current authAttempt from state
            val authAttempt = currentState.authAttempt

            // Populate any fields that were required for login vs what the attempt specifies

            // Set thirdPartyConsent
            val thirdPartyConsentField =
                authAttempt?.stateDefinition?.thirdPartyConsentField
            // Nullable Booleans become strings, so a consent never set is stored as "null" and an
            // unchecked one as "false".
            if (thirdPartyConsentField != null) {
                authAttempt?.values?.set(
                    thirdPartyConsentField.key,
                    currentState.authenticationStateValues.grantedThirdPartyConsent.toString()
                )
            }

            // Set loan access
            val loanAccessConsentField = authAttempt?.stateDefinition?.loanAccessConsentField
            if (loanAccessConsentField != null) {
                authAttempt?.values?.set(
                    loanAccessConsentField.key,
                    currentState.authenticationStateValues.grantedLoanAccess.toString()
                )
            }

            // Set first field
            val firstField = authAttempt?.stateDefinition?.fields?.firstOrNull()
            // The agreement goes under the step's first field, whatever that field is.
            if (firstField != null) {
                authAttempt?.values?.set(
                    firstField.key,
                    currentState.authenticationStateValues.agreedTermsAndConditions.toString()
                )
            }

            // Return updated state with modified authAttempt
            currentState.copy(authAttempt = authAttempt)
        }
    }

    private fun updateLinkModal(title: String, content: String) {
        // Only title and body change; the modal's other fields keep their values.
        _publicStateFlow.update { currentState ->
            currentState.copy(linkModal = currentState.linkModal.copy(title = title, body = content))
        }
    }

    /** The terms link opens the modal with the linked field's text under its label (or the step's title). */
    private fun showTerms(title: String, fieldId: String) {
        val field = _publicStateFlow.value.authAttempt?.stateDefinition?.fields?.firstOrNull { it.id == fieldId }
        // A missing field or a blank label falls back to the display name of the step title, and a
        // missing field's text becomes an empty body.
        updateLinkModal(field?.label?.ifBlank { null } ?: toDisplayName(title), field?.text.orEmpty())
    }

    private fun updateAuthenticationStateValues(newValues: AuthenticationStateValues) {
        // Agreement precedence is the required switch, then the basic switch, then the prior
        // agreement; for example, required null and basic false gives false.
        _publicStateFlow.update { currentState ->
            currentState.copy(
                authenticationStateValues = currentState.authenticationStateValues.copy(
                    grantedLoanAccess = newValues.grantedLoanAccess,
                    grantedThirdPartyConsent = newValues.grantedThirdPartyConsent,
                    // A terms switch (required or basic) is the agreement itself.
                    agreedTermsAndConditions = newValues.grantedTermsAndConditions
                        ?: newValues.grantedBasicTermsAndConditions ?: newValues.agreedTermsAndConditions,
                    grantedTermsAndConditions = newValues.grantedTermsAndConditions,
                    grantedBasicTermsAndConditions = newValues.grantedBasicTermsAndConditions
                )
            )
        }
    }


    private fun loadAuthAttempt() {
        // With no attempt in the session nothing updates, so the state keeps its defaults,
        // including showLoading true.
        val authenticationAttempt = sessionUtils.getAuthSubject().value

        if (authenticationAttempt != null) {
            authenticationAttempt.getActivationCode()?.let {
                // The profile query runs in viewModelScope apart from the update below; because it
                // uses update, the company name is merged into whichever state is current when the
                // response arrives.
                viewModelScope.launch {
                    val response = serviceProvider.apolloClient
                        .query(GetPublicLOProfileQuery(it))
                        .execute()

                    val profileData = response.data
                    val loginResp = if (profileData !== null) {
                        toLoProfile(profileData)
                    } else null

                    // Single update for company name
                    _publicStateFlow.update { currentState ->
                        currentState.withCompanyName(loginResp?.companyName.orEmpty())
                    }
                }
            }

            // Single combined update for all UI elements
            _publicStateFlow.update { currentState ->
                val stateDef = authenticationAttempt.stateDefinition
                val hasLoanAccess = stateDef?.loanAccessConsentField != null
                val hasThirdPartyAccess = stateDef?.thirdPartyConsentField != null
                val hasAgreedTAndC = stateDef?.termsAndConditionsRequiredField != null

                // Only a loan access field shows that checkbox plus the subtext; no consent or
                // required field shows just the basic checkbox; a required field shows the
                // required checkbox and never the subtext. Every case sets at least one of the
                // three, so agreedTermsAndConditions starts true.
                currentState.updateAuthState(
                    vendorPrivacyPolicy = stateDef?.ncinoPrivacyPolicyField != null,
                    showLoanAccessCheckbox = hasLoanAccess,
                    showThirdPartyConsentCheckbox = hasThirdPartyAccess,
                    showTermsAndConditionsBasicCheckbox = !hasLoanAccess && !hasThirdPartyAccess && !hasAgreedTAndC,
                    showTermsAndConditionsSubtext = (hasLoanAccess || hasThirdPartyAccess) && !hasAgreedTAndC,
                    showTermsAndConditionsRequiredCheckbox = hasAgreedTAndC,
                    authAttempt = authenticationAttempt
                )
            }
        }
    }

    fun setHasError(hasError: Boolean) {
        _publicStateFlow.update { currentState ->
            currentState.withHasError(hasError)
        }
    }

    fun setShowLoading(showLoading: Boolean) {
        _publicStateFlow.update { currentState ->
            currentState.withShowLoading(showLoading)
        }

    }
}
