package com.ralmetia.loans.client.activities

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * E-sign in a vendor page: the signed-in screen opens the signing page it was given, and stays on it when the
 * vendor's finish can't be reported; without a page it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class EsignActivityTest {

    @Test
    fun theSigningPageOpensStaysWhenItsFinishCantBeReportedAndAMissingOneClosesTheScreen() {
        val app = Phone.signIn()
        val intent = Intent(app, EsignActivity::class.java).putExtra("esign_url", "https://esign.example/doc/1").putExtra("title", "Sign")
        val activity = Robolectric.buildActivity(EsignActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(activity.resources.getIdentifier("web_view", "id", activity.packageName))
        Phone.idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://esign.example/doc/1", shadowOf(web).lastLoadedUrl)

        // The vendor's finishing page whose report to the server fails (nothing listens on port 1): the user stays on the page.
        val finish = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://localhost:1/docmagic/webhooks/esign?doc=1")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, finish))
        assertTrue(activity.dialog!!.isShowing)
        assertTrue(Phone.idleUntil { !activity.dialog!!.isShowing })
        assertFalse(activity.isFinishing)

        val empty = Robolectric.buildActivity(EsignActivity::class.java, Intent(app, EsignActivity::class.java)).setup().get()
        assertTrue(empty.isFinishing)
    }

    /** The session token goes to the app's own server alone: a signing page on another host, under a path like the API's, is not sent it. */
    @Test
    fun aSigningPageOnAnotherHostIsNotSentTheSessionToken() {
        val app = Phone.signIn()
        fun open(url: String) = Robolectric.buildActivity(EsignActivity::class.java, Intent(app, EsignActivity::class.java).putExtra("esign_url", url))
            .setup().get().let { shadowOf(it.findViewById<WebView>(it.resources.getIdentifier("web_view", "id", it.packageName))) }
        val elsewhere = open("https://esign.example/api/v1/sign/1")
        assertTrue(Phone.idleUntil { elsewhere.lastLoadedUrl != null })
        assertNull(elsewhere.lastAdditionalHttpHeaders["Authorization"])
        val own = open("http://localhost:${Phone.port}/api/v1/sign/1")
        assertTrue(Phone.idleUntil { own.lastLoadedUrl != null })
        assertEquals("Token token=tok-1", own.lastAdditionalHttpHeaders["Authorization"])
    }
}
