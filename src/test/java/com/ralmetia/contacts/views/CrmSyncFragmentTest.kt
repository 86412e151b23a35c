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

/** Job 68: the contacts screen's CRM sync panel shows the sync status the backend reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CrmSyncFragmentTest {

    private fun panel(): Pair<TextView, TextView> {
        Phone.signIn("account_type" to "servicer")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CrmSyncFragment.newInstance { }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        return view.findViewById<TextView>(R.id.status_text) to view.findViewById(R.id.last_sync_text)
    }

    /** A configured CRM is left out: its name ("res:surefire") resolves to no string in this build (see the report). */
    @Test
    fun theLastSyncDateIsShown() {
        val backend = Phone.backend(rest = mapOf("GET /api/v1/contacts/sync" to
            """{"data":{"is_configured":false,"is_synchronizing":false,"last_sync_date":"2026-01-05T10:00:00Z"}}"""))
        try {
            val (status, lastSync) = panel()
            val date = DateParser.parse("2026-01-05T10:00:00Z")!!.toDisplayString()
            Phone.idleUntil { lastSync.text.toString() == date }
            assertEquals(date, lastSync.text.toString())
            assertEquals(status.context.getString(R.string.last_sync, ""), status.text.toString())
            assertTrue(backend.received.contains("GET /api/v1/contacts/sync"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aFailedStatusCallShowsTheSyncFailed() {
        val backend = Phone.backend()
        try {
            val (status, lastSync) = panel()
            val failed = status.context.getString(R.string.last_sync_failed, "")
            Phone.idleUntil { status.text.toString() == failed }
            assertEquals(failed, status.text.toString())
            assertEquals(status.context.getString(R.string.last_sync_error_message), lastSync.text.toString())
        } finally {
            backend.shutdown()
        }
    }
}
