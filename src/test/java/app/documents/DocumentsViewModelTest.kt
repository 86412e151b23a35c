package app.documents

import backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Requesting documents from a loan app's borrower (the request screen's view model, built as the screen's
 * viewModels() builds it and given the loan app as onCreate gives it; the screen's toolbar layout stand-in lacks the
 * toolbar onCreate binds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class DocumentsViewModelTest {

    private fun request(backend: JSONObject, vararg docs: String): Pair<Backend, DocumentsViewModel> {
        val server = Phone.backend(backend)
        Phone.signIn(*Phone.loanOfficer)
        val viewModel = DocumentsViewModel(RuntimeEnvironment.getApplication())
        viewModel.loanGuid = "la-1"
        docs.forEach { viewModel.docs.add(DocDefinition(it, "Please upload your $it")) }
        viewModel.submitDocuments()
        return server to viewModel
    }

    @Test
    fun oneRequestedDocumentBecomesATaskForTheBorrower() {
        val (backend, viewModel) = request(JSONObject("""{"graphql": {"createBorrowerTaskWithDescription":
            {"data": {"create_loan_doc_folder": {"loan_doc_folder": {"guid": "f-1"}}}}}}"""), "W-2")
        try {
            assertTrue(Phone.idleUntil { viewModel.validResult.value != null && viewModel.loading.value == false })
            assertEquals(true, viewModel.validResult.value)
            assertEquals(false, viewModel.loading.value)
            assertTrue(backend.received.contains("GRAPHQL createBorrowerTaskWithDescription"))
        } finally {
            backend.shutdown()
        }
    }
}
