/*
 * Tests the CRM sync panel by hosting CrmSyncFragment in a bare FragmentActivity while a local
 * backend answers the sync status calls. Each test starts the backend with its canned answers
 * before calling panel(), which signs in as a servicer, adds the fragment and returns its status
 * and last-sync text views. The test waits for those texts to settle, then asserts them against
 * the app's own string resources, so the checks follow any change in wording.
 */
package com.ralmetia.contacts.views

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.util.DateParser
import extensions.toDisplayString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import res.R
import start.Phone

/** The contacts screen's CRM sync panel shows the sync status the backend reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CrmSyncFragmentTest {

    /**
     * Set by panel() so a test can reach other views of the fragment, such as the sync button.
     */
    private lateinit var view: android.view.View

    /**
     * commitNow adds the fragment at once, so requireView() has a view to return on the next line.
     */
    private fun panel(): Pair<TextView, TextView> {
        Phone.signIn("account_type" to "servicer")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The callback passed to newInstance does nothing here.
        val fragment = CrmSyncFragment.newInstance { }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        view = fragment.requireView()
        return view.findViewById<TextView>(R.id.status_text) to view.findViewById(R.id.last_sync_text)
    }

    @Test
    fun theLastSyncDateIsShown() {
        val backend = Phone.backend(rest = mapOf("GET /api/v1/contacts/sync" to
            """{"data":{"is_configured":false,"is_synchronizing":false,"last_sync_date":"2026-01-05T10:00:00Z"}}"""))
        try {
            val (status, lastSync) = panel()
            // The expected date is parsed and formatted the way the app formats it, so the test
            // does not depend on the display format.
            val date = DateParser.parse("2026-01-05T10:00:00Z")!!.toDisplayString()
            // With is_configured false the status names no CRM, which is why an empty name goes
            // into last_sync.
            Phone.idleUntil { lastSync.text.toString() == date && status.text.toString() == status.context.getString(R.string.last_sync, "") }
            assertEquals(date, lastSync.text.toString())
            assertEquals(status.context.getString(R.string.last_sync, ""), status.text.toString())
            assertTrue(backend.received.contains("GET /api/v1/contacts/sync"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aConfiguredCrmIsNamedAndSyncsWhenAsked() {
        val backend = Phone.backend(rest = mapOf(
            "GET /api/v1/contacts/sync" to """{"data":{"is_configured":true,"is_synchronizing":false,"last_sync_date":"2026-01-05T10:00:00Z"}}""",
            "POST /api/v1/contacts/sync" to """{"data":{"is_configured":true,"is_synchronizing":true}}"""))
        try {
            val (status, _) = panel()
            // With is_configured true the status names this CRM.
            val crm = status.context.getString(R.string.surefire)
            Phone.idleUntil { status.text.toString() == status.context.getString(R.string.last_sync, crm) }
            assertEquals(status.context.getString(R.string.last_sync, crm), status.text.toString())

            // The click sends the POST; its answer reports is_synchronizing true.
            view.findViewById<android.view.View>(R.id.sync_button).performClick()
            // While synchronizing, the status changes to resync_availability with the CRM's name.
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("POST /api/v1/contacts/sync") &&
                status.text.toString() == status.context.getString(R.string.resync_availability, crm) })
            assertEquals(status.context.getString(R.string.resync_availability, crm), status.text.toString())
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aFailedStatusCallShowsTheSyncFailed() {
        // No answers are set, so the status call fails.
        val backend = Phone.backend()
        try {
            val (status, lastSync) = panel()
            val failed = status.context.getString(R.string.last_sync_failed, "")
            // A failure shows last_sync_failed with no CRM name in the status and the error
            // message in place of the date.
            Phone.idleUntil { status.text.toString() == failed && lastSync.text.toString() == status.context.getString(R.string.last_sync_error_message) }
            assertEquals(failed, status.text.toString())
            assertEquals(status.context.getString(R.string.last_sync_error_message), lastSync.text.toString())
        } finally {
            backend.shutdown()
        }
    }
}
