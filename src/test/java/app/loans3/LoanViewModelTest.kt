package app.loans3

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
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 37: the partner's limited loan view lists the loan's letters (the view's own view model, built as the screen's
 * viewModels() builds it; the screen's toolbar layout stand-in lacks the controls its onCreate binds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class LoanViewModelTest {

    @Test
    fun listsTheLoansLetters() {
        val backend = Phone.backend(JSONObject("""{"graphql": {"dynamicLettersForLoan": {"data": {"dynamicLetterArtifacts": [
            {"guid": "art-1", "createdAt": null, "updatedAt": null, "letterName": "Pre-approval", "letterAmount": "${'$'}400,000",
             "imageUrl": null, "borrowerFullName": "Ann Borrower", "dynamicLetter": {"guid": "dl-1"}}]}}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer)
            val viewModel = LoanViewModel(RuntimeEnvironment.getApplication())
            viewModel.loadDocs(LoanKey(LoanType.LOAN, "loan-1"))
            assertTrue(Phone.idleUntil { viewModel.docsLiveData.value != null })
            val letter = viewModel.docsLiveData.value!!.single()
            assertEquals("dl-1", letter.id)
            assertEquals("Pre-approval", letter.letterName)
            // A missing image becomes empty text rather than null.
            assertEquals("", letter.imageUrl)
        } finally {
            backend.shutdown()
        }
    }
}
