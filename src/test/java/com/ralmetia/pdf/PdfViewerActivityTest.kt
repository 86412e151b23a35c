package com.ralmetia.pdf

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import androidx.core.graphics.ColorUtils
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Phone

/**
 * Viewing a document (as the portal opens one by its URL): the viewer downloads the document and shows its
 * title and its pages, one at a time (drawn blank on this host, see README); the user turns to the next page and
 * rejects the document with the viewer's labelled buttons.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class PdfViewerActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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

            // The page buttons draw their labels in a colour that reads on their fill.
            fun readable(id: Int) = viewer.findViewById<Button>(id).let { button ->
                val root = viewer.window.decorView
                val at = IntArray(2).also { button.getLocationInWindow(it) }
                val fill = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
                    .getPixel(at[0] + button.paddingLeft / 2, at[1] + button.height / 2)
                ColorUtils.calculateContrast(button.currentTextColor, fill) >= 4.5
            }
            assertTrue(readable(app.R.id.next_page_button))

            Phone.tap(viewer, context.getString(app.R.string.pdf_action_next_page))
            val second = context.getString(app.R.string.pageOfTotal, 2, 2)
            assertTrue(Phone.texts(viewer).toString(), Phone.idleUntil { Phone.texts(viewer).contains(second) })
            assertTrue(readable(app.R.id.previous_page_button))

            Phone.tap(viewer, context.getString(app.R.string.pdf_action_reject))
            assertTrue(viewer.isFinishing)
            assertEquals(400, shadowOf(viewer).resultCode)
        } finally {
            backend.shutdown()
        }
    }
}
