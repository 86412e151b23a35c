/*
 * Checks that the calculators screen hosts the application's shared calculator web view and that
 * the page's PDF request opens the PDF viewer. open() stores a servicer session, makes the
 * custom-tab service unbindable and builds the activity, then drains the main looper. Both tests
 * go through open() before reaching the web view or its JavaScript bridge.
 */
package com.ralmetia.calc.controllers

import start.Phone
import android.os.Looper
import android.view.ViewGroup
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.pdf.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The calculators screen shows the app's shared calculator page, and the page's PDF request opens the viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CalculatorWebActivityTest {

    /**
     * The application object, which both stores the session and owns the calculator web view.
     */
    private val app = RuntimeEnvironment.getApplication() as GlobalApplication

    private fun open(): CalculatorWebActivity {
        // The session goes in before the activity is built; its token is what the header assertion
        // expects.
        SessionStorage(app).putAll(mapOf("token" to "t", "account_type" to "servicer"))
        // A phone without the custom-tab browser: the screen's warm-up bind is refused.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // Draining the main looper runs work the screen posted during setup before any assertion
        // reads its state.
        return Robolectric.buildActivity(CalculatorWebActivity::class.java).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theCalculatorPageLoadsFromTheBackendWithTheSessionToken() {
        val activity = open()
        // The web view comes from the application, not the activity, so the test checks that the
        // activity placed it in its own layout.
        val webView = app.calculatorWebView()
        // The container id is looked up by name at run time rather than through a generated R
        // field.
        val container = activity.findViewById<ViewGroup>(activity.resources.getIdentifier("web_container", "id", activity.packageName))
        assertSame(container, webView.parent)
        // The page address follows the local backend's port, and the session's "t" token goes into
        // a Token-style Authorization header.
        assertEquals("http://localhost:${Phone.port}/calculator", shadowOf(webView).lastLoadedUrl)
        assertEquals("Token token=t", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun aQuotedPdfLinkFromThePageOpensTheViewerWithTheBareLink() {
        val activity = open()
        val bridge = shadowOf(app.calculatorWebView()).getJavascriptInterface("webkit") as CalculatorWebView.JsBridge
        // The bridge is handed a JSON-quoted string, as a page would pass it; the assertion below
        // expects the quotes removed.
        bridge.showPDF("\"https://example.test/amortization.pdf\"")
        // Starting the viewer is posted to the main looper, so it is drained before reading the
        // started intent.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, started.component!!.className)
        assertEquals("https://example.test/amortization.pdf", started.getStringExtra("URL_EXTRA"))
    }
}
