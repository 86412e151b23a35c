package app.profile2

import app.auth.ScreenItem
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import com.ralmetia.GlobalApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
 * Job 10 (pick a loan context), through the view model of the picker screen: the signed-in borrower's loans as the server
 * lists them, and the picked one kept as the borrower context the dashboard opens with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class SessionViewModelTest {

    @Test
    fun theListedLoanPickedBecomesTheBorrowerContext() {
        val graphql = JSONObject("""{"borrowerContextPicker":{"data":{"contextPicker":[
            {"__typename":"Title","title":"Your loans","headingLevel":1,"count":1,"countColor":null},
            {"__typename":"PropertyCard","title":"12 Elm St","subtitle":"Purchase","description":"In process","alertCount":0,
             "accentColor":null,"guid":"L1","guidType":"loan","sac":"ABC","primaryAvatar":null,"primaryInitials":"JD",
             "secondaryAvatar":null,"secondaryInitials":null}]}}}""")
        val backend = Phone.backend(JSONObject().put("graphql", graphql))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            GlobalApplication.appComponent.sessionRepository().getStorage()
                .putAll(mapOf("token" to "tok-1", "guid" to "u-1", "account_type" to "borrower"))
            val viewModel = SessionViewModel(app)

            viewModel.refreshSession()

            assertTrue(Phone.idleUntil { viewModel.result.value != null })
            val items = viewModel.result.value!!
            assertEquals(ScreenItem.Title("Your loans"), items[0])
            val card = items[1] as ScreenItem.PropertyCard
            assertEquals("12 Elm St", card.title)
            assertTrue(backend.received.contains("GRAPHQL borrowerContextPicker"))

            viewModel.submitBorrower(card.toAction())

            val store = AppDatabase.getInstance(app)
            assertTrue(Phone.idleUntil { runBlocking { store.contextFlow().first() }.contextId == "L1" })
            assertEquals(BorrowerContext.LoanContextType.LOAN, runBlocking { store.contextFlow().first() }.contextType)
        } finally {
            backend.shutdown()
        }
    }
}
