package app.contacts

import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 69: the contact page's view model loads the contact the page was opened with from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ContactPageLoadTest {

    @Test
    fun anExternalContactIsLoadedIntoThePageState() {
        val backend = Phone.backend(graphql = mapOf("externalContact" to """{"data":{"contacts":{"filteredTotal":1,
            "pageInfo":{"endCursor":null,"startCursor":null,"hasNextPage":false,"hasPreviousPage":false},
            "edges":[{"node":{"__typename":"Contact","id":"9","guid":"e-9","name":"Dana","lastName":"Reyes","contactType":"CONTACT",
            "external_source":"Surefire","email":"dana@example.test","mobile_phone":"4155550123","internal_contact_type":"Client"}}]}}}"""))
        try {
            val app = Phone.signIn("account_type" to "servicer")
            val viewModel = ContactsViewModel(app)
            viewModel.loadContactDetails(ContactID(ContactType.EXTERNAL, "e-9", "9"))
            Phone.idleUntil { viewModel.uiState.value.contact != null || viewModel.uiState.value.networkError != null }
            val contact = viewModel.uiState.value.contact as AbstractContact.ExternalContact
            assertEquals("Dana Reyes", contact.fullName)
            assertEquals("dana@example.test", contact.email)
            assertTrue(backend.received.contains("GRAPHQL externalContact"))
        } finally {
            backend.shutdown()
        }
    }
}
