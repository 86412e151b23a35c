package com.ralmetia.pdf

import android.content.Intent
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 60 (view a document, as the portal opens one by its URL): the viewer downloads the document and shows its
 * title and its pages, one at a time (drawn blank on this host, see README); the user turns to the next page and
 * rejects the document with the viewer's labelled buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class PdfViewerActivityTest {

    @Test
    fun theDownloadedDocumentShowsItsTitleTurnsToItsSecondPageAndIsRejected() {
        val pdf = "%PDF-1.4\n1 0 obj<</Type /Pages /Count 2>>endobj\n2 0 obj<</Type /Page>>endobj\n3 0 obj<</Type /Page>>endobj\n%%EOF\n"
        val backend = Phone.backend(JSONObject().put("rest", JSONObject().put("GET /files/w2.pdf", pdf)))
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1"))
            val intent = Intent(context, PdfViewerActivity::class.java)
                .putExtra("URL_EXTRA", "http://localhost:${Phone.port}/files/w2.pdf").putExtra("URL_DIRECT", true)
                .putExtra("ALLOW_SHARE", true).putExtra("ACCEPT_EXTRA", false).putExtra("REJECT_EXTRA", true).putExtra("TITLE_EXTRA", "W-2 2023")
            val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
            val first = context.getString(app.R.string.pageOfTotal, 1, 2)
            assertTrue(Phone.texts(viewer).toString(), Phone.idleUntil { Phone.texts(viewer).containsAll(listOf("W-2 2023", first)) })
            assertTrue(backend.received.toString(), backend.received.contains("GET /files/w2.pdf"))
            // The page, not the portal viewer's views, takes the screen's height.
            assertTrue(viewer.findViewById<android.view.View>(app.R.id.pdf_image_view).height > viewer.window.decorView.height / 2)

            Phone.tap(viewer, context.getString(app.R.string.pdf_action_next_page))
            val second = context.getString(app.R.string.pageOfTotal, 2, 2)
            assertTrue(Phone.texts(viewer).toString(), Phone.idleUntil { Phone.texts(viewer).contains(second) })

            Phone.tap(viewer, context.getString(app.R.string.pdf_action_reject))
            assertTrue(viewer.isFinishing)
            assertEquals(400, shadowOf(viewer).resultCode)
        } finally {
            backend.shutdown()
        }
    }
}
