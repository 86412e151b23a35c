/*
 * Opens the embedded loan application as a signed-in borrower with the 1003 v2 flag, while the
 * canned backend answers the multi-loan-app URL request. It checks that the web view loads the
 * returned URL with the exit and submit links and the hideToolbar flag appended. It also checks
 * that the session token goes in the Authorization header. Finally it feeds the web view client a
 * request for the exit link and expects the screen to close.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The online loan application: the borrower's application page opens with the session and the app's exit and submit
 * links, and the page's exit link closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class EmbeddedLoanAppActivityTest {

    @Test
    fun theApplicationPageOpensSignedInAndItsExitLinkCloses() {
        val backend = Phone.backend(rest = mapOf("GET /app_api/v1/multi_loan_app_url" to
            """{"url":"http://localhost:3000/loan_app/start","include_header":true}"""))
        try {
            val app = Phone.signIn("borrower_1003_v2_enabled" to true, "guid" to "U1")
            // Robolectric then refuses to bind the Custom Tabs service, so any attempt to bind it
            // fails in this test.
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val intent = Intent(app, EmbeddedLoanAppActivity::class.java).putExtra("for_multi_loan_app", true)
                .putExtra("IS_LOAN_APP_DETAILS", false)
            val activity = Robolectric.buildActivity(EmbeddedLoanAppActivity::class.java, intent).setup().get()
            val webView = activity.findViewById<WebView>(activity.resources.getIdentifier("web_view", "id", activity.packageName))
            val web = shadowOf(webView)
            // The wait's result is not asserted here; the exact URL check below fails instead if
            // the page never loads.
            Phone.idleUntil { web.lastLoadedUrl?.contains("/loan_app/start") == true }

            assertEquals("http://localhost:3000/loan_app/start?exitUrl=ralmetia://loan_app_exit" +
                "&submitUrl=ralmetia://loan_app_submit&hideToolbar=true", web.lastLoadedUrl)
            assertEquals("Token token=tok-1", web.lastAdditionalHttpHeaders["Authorization"])
            assertTrue(backend.received.contains("GET /app_api/v1/multi_loan_app_url"))

            val exit = object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse("ralmetia://loan_app_exit")
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // True means the client handled the exit link itself instead of letting the web view
            // load it.
            assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, exit))
            assertTrue(activity.isFinishing)
        } finally {
            backend.shutdown()
        }
    }
}
