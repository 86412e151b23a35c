/*
 * Tests that the assignment view model finds a borrower's assignment by guid and then loads its
 * signing redirect. A stub backend answers the assignments list and the entity request. The lookup
 * runs on an IO coroutine while the main looper is idled. loadAssignment then fills the redirect
 * response in the ui state, and the recorded requests confirm the order of the two calls.
 */
package app.assignment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Reviewing and signing a disclosure: the borrower's assignment is found and its signing page fetched from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class AssignmentViewModelTest {

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun anAssignmentLeadsToItsSigningPage() {
        // Two assignments are listed, so the lookup has to pick A1 by its guid rather than take
        // the first entry.
        val backend = Phone.backend(rest = mapOf(
            "GET /api/v1/assignments" to """{"assignments":[{"guid":"A0","label":"Other"},
                {"guid":"A1","label":"Initial disclosures","type_label":"E-sign","action_type":"esign"}]}""",
            "GET /api/v1/assignments/A1/entity" to """{"url":"https://sign.example.com/p/A1","url_type":"esign"}"""))
        try {
            val model = AssignmentViewModel(Phone.signIn())

            // The repository answers on the main thread, so the lookup runs off it while the test idles the main looper.
            val found = CoroutineScope(Dispatchers.IO).async { model.assignmentProvider.findAssignment("A1") }
            // idleUntil's result is asserted, so a lookup that never completes fails here instead
            // of at getCompleted.
            assertTrue(Phone.idleUntil { found.isCompleted })
            val assignment = found.getCompleted()!!
            assertEquals("Initial disclosures", assignment.label)
            model.loadAssignment(assignment)

            // Waiting on both conditions makes sure the redirect is read only once loading has
            // also cleared.
            assertTrue(Phone.idleUntil { model.uiState.value.assignmentRedirectResponse != null && !model.uiState.value.loading })
            val redirect = model.uiState.value.assignmentRedirectResponse!!
            assertEquals("https://sign.example.com/p/A1", redirect.url)
            assertFalse(model.uiState.value.loading)
            // Only requests containing "assignments" are compared, so other backend calls do not
            // affect the check, and list equality also fixes their order.
            assertEquals(listOf("GET /api/v1/assignments", "GET /api/v1/assignments/A1/entity"),
                backend.received.filter { it.contains("assignments") })
        } finally {
            // Shutting down in finally stops the stub server even when an assertion fails.
            backend.shutdown()
        }
    }
}
