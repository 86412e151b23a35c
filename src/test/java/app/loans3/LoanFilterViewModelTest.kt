package app.loans3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 29 (loan pipeline): a search typed into the loan list gives the number of loans the backend counts for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LoanFilterViewModelTest {

    @Test
    fun aSearchShowsTheBackendsLoanCount() {
        val backend = Phone.backend(graphql = mapOf("totalLoans" to """{"data":{"loans":{"filteredTotal":31}}}"""))
        try {
            val model = LoanFilterViewModel(Phone.signIn("user_has_loan_app_access" to true))

            model.search("Doe")

            assertTrue(Phone.idleUntil { model.count.value == 31 })
            assertEquals(31, model.count.value)
            assertTrue(backend.received.contains("GRAPHQL totalLoans"))
        } finally {
            backend.shutdown()
        }
    }
}
