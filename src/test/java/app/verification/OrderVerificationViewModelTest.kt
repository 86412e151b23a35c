package app.verification

import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/** Job 50: the income and employment verification screen loads the loan's borrower and co-borrower. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class OrderVerificationViewModelTest {

    @Test
    fun loadsTheLoansBorrowers() {
        val person = { first: String, last: String -> """{"__typename": "LoanBorrower", "first_name": "$first", "last_name": "$last",
            "email": "", "home_phone": null, "cell_phone": "5551234567", "work_phone": null}""" }
        val backend = Backend(JSONObject("""{"graphql": {"getVOIELoanDetails": {"data": {"loan":
            {"borrower": ${person("Ann", "Borrower")}, "co_borrower": ${person("", "")}}}}}}""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer)
            // The screen's page layout stand-in lacks the frame its fragments go in, so the screen's view model is built
            // as the screen's viewModels() builds it and given the loan as onCreate gives it.
            val viewModel = OrderVerificationViewModel(RuntimeEnvironment.getApplication())
            viewModel.setOwnerId(LoanKey(LoanType.LOAN, "loan-1"))
            assertTrue(Phone.idleUntil { viewModel.statesLiveData.value != null })
            // The co-borrower keeps slot 1 even without a name; the screen drops a nameless one from its tabs.
            assertEquals(listOf("Ann Borrower", ""), viewModel.statesLiveData.value!!.map { it?.fullName?.trim() })
            assertTrue(backend.received.contains("GRAPHQL getVOIELoanDetails"))
        } finally {
            backend.shutdown()
        }
    }
}
