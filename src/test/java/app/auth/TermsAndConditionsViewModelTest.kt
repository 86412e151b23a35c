package app.auth

import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 6: the sign-in step that asks to accept the terms, through the view model of the terms screen (Compose): the screen
 * shows the consents the server's step asks for and the lender's name, and the answers go on the attempt the step sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class TermsAndConditionsViewModelTest {

    @Test
    fun theTermsStepShowsTheLenderAndTakesTheAnswers() {
        val termsStep = JSONObject("""{"success":false,"values":{"auth_guid":"auth-1","activation_code":"SAC1"},"current_state":"terms",
            "current_state_definition":{"title":"Terms","fields":[{"key":"agreed_terms","type":"agreement","required":true}],
            "loan_access_consent_field":{"key":"loan_access","type":"agreement"},
            "third_party_consent_field":{"key":"third_party","type":"agreement"}}}""")
        val profile = JSONObject("""{"data":{"public":{"servicer_profile":{"id":"S1","effective_company_name":"Elm Lending"}}}}""")
        val backend = Phone.backend(JSONObject().put("rest", JSONObject().put("POST /auth/v1/sync", termsStep))
            .put("graphql", JSONObject().put("getPublicLOProfile", profile)))
        try {
            Phone.online()
            val sessions = GlobalApplication.appComponent.sessionRepository()
            assertTrue(Phone.idleUntil { sessions.getAuthSubject().value != null })

            val viewModel = TermsAndConditionsViewModel(RuntimeEnvironment.getApplication())
            assertTrue(Phone.idleUntil { viewModel.publicStateFlow.value.companyName.isNotEmpty() })
            val state = viewModel.publicStateFlow.value
            assertEquals("Elm Lending", state.companyName)
            assertTrue(state.showLoanAccessCheckbox && state.showThirdPartyConsentCheckbox && state.showTermsAndConditionsSubtext)
            assertFalse(state.showTermsAndConditionsBasicCheckbox)

            state.authenticationStateValues.updateValues(state.authenticationStateValues.copy(grantedThirdPartyConsent = false))
            viewModel.publicStateFlow.value.authenticationStateValues.setAuthenticationAttemptValues()

            val values = viewModel.publicStateFlow.value.authAttempt!!.values
            assertEquals("true", values["agreed_terms"])
            assertEquals("false", values["third_party"])
        } finally {
            backend.shutdown()
        }
    }
}
