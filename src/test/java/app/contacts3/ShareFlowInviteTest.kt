package app.contacts3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 72: the unified share flow's view model (the one its fragments share) invites a new borrower by email: it creates
 * the prospect, then has the backend send the app invitation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ShareFlowInviteTest {

    @Test
    fun aNewBorrowerIsCreatedThenInvitedByEmail() {
        val backend = Phone.backend(graphql = mapOf(
            "createProspect" to """{"data":{"create_prospect":{"prospect":{"id":"7","first_name":"Dana","last_name":"Reyes",
                "email":"dana@example.test","unformatted_phone":null,"servicer_profile":null,"guid":"p-7"},"errors":null}}}""",
            "shareApp" to """{"data":{"send_email":{"error":null,"success":true}}}"""))
        try {
            val app = Phone.signIn("account_type" to "partner")
            val viewModel = ContactsViewModel(app)
            viewModel.contactRole = ContactRole.BORROWER
            viewModel.shareForm = ShareForm(firstName = "Dana", lastName = "Reyes", email = "dana@example.test", servicerId = "s-1")
            viewModel.shareViaEmail()
            Phone.idleUntil { viewModel.shareSucceeded.value == true }
            assertEquals(true, viewModel.shareSucceeded.value)
            assertEquals(listOf("GRAPHQL createProspect", "GRAPHQL shareApp"), backend.received.filter { it.startsWith("GRAPHQL") })
            assertTrue(viewModel.shareForm.sendEmail)
        } finally {
            backend.shutdown()
        }
    }
}
