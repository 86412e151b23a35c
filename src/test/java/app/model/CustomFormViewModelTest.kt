package app.model

import app.loan.LoanKey
import app.loan.LoanType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.OwnPortEnvApplication
import start.Phone

/**
 * Sending a custom form request for a loan posts it to the backend and tells the loan officer it was sent
 * (the sender screen's view model, built as the screen's viewModels() builds it; the screen's toolbar layout stand-in
 * lacks the toolbar its onCreate binds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class CustomFormViewModelTest {

    @Test
    fun sendingTheFormRequestPostsItAndConfirms() {
        val backend = Phone.backend(JSONObject("{}"))
        try {
            Phone.signIn(*Phone.loanOfficer)
            val app = RuntimeEnvironment.getApplication()
            val viewModel = CustomFormViewModel(app)
            viewModel.loadForm(CustomFormType("consent_form", "Consent"), LoanKey(LoanType.LOAN, "loan-1"))
            var sent = false
            viewModel.submitSelected(emptyList()).subscribe({ sent = true }, { throw it })
            assertTrue(Phone.idleUntil { sent && ShadowToast.getTextOfLatestToast() != null })
            assertTrue(backend.received.contains("POST /api/v1/form_requests"))
            val confirmation = app.getString(app.resources.getIdentifier("form_request_submitted", "string", app.packageName))
            assertEquals(confirmation, ShadowToast.getTextOfLatestToast())
        } finally {
            backend.shutdown()
        }
    }
}
