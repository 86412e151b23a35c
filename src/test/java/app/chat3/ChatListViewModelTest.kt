package app.chat3

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** Job 62: starting a new chat, a search for a loan participant lists the server's matching loan chat contexts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class ChatListViewModelTest {

    @Test
    fun aSearchListsTheMatchingLoanContexts() {
        val contexts = JSONObject("""{"data":{"chatContexts":{"nodes":[{"displayName":"Ann Buyer","description":"12 Elm St purchase",
            "contextGuid":"loan-1","contextType":"Loan","updatedAt":null,"appUserGuid":"au-1"}]}}}""")
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject().put("getChatContexts", contexts)))
        try {
            val model = ChatListViewModel(Phone.signIn(*Phone.loanOfficer))
            model.searchBorrowers("Ann", debounce = false)
            assertTrue(Phone.idleUntil { !model.getSearchResults().value.isNullOrEmpty() })

            val found = model.getSearchResults().value!!
            assertEquals(listOf("Ann Buyer"), found.map { it.title })
            assertTrue(backend.received.contains("GRAPHQL getChatContexts"))
        } finally {
            backend.shutdown()
        }
    }
}
