package app.share

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 25 (borrower shares the app): sharing by email records the prospect and sends the share email on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class SearchViewModelTest {

    @Test
    fun sharingByEmailCreatesTheProspectAndSendsTheEmail() {
        val backend = Phone.backend(graphql = mapOf(
            "createProspect" to """{"data":{"create_prospect":{"prospect":null,"errors":null}}}""",
            "shareApp" to """{"data":{"send_email":{"error":null,"success":true}}}"""))
        try {
            val model = SearchViewModel(Phone.signIn())
            model.setShareMethod(ShareMethod.Email)
            model.updateSearchFields(name = "Sam Roe", email = "sam@example.com")

            model.submit()

            assertTrue(Phone.idleUntil { model.getUiState().shareSent })
            assertFalse(model.getUiState().isLoading)
            assertEquals(listOf("GRAPHQL createProspect", "GRAPHQL shareApp"), backend.received.filter { it.startsWith("GRAPHQL") })
        } finally {
            backend.shutdown()
        }
    }
}
