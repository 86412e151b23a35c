/*
 * Starts SSOActivity with login and redirect addresses and reaches its WebView through the view
 * binding. The first page loaded must be the login address with the app's package name as
 * group_id. The test then hands the WebView client an sn-token request, as the sign-on page would
 * redirect, and expects the client to claim it. After that, a user request is expected, and the
 * storage is polled until the server's token and guid are saved.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
import start.OwnPortEnvApplication
import start.Phone

/**
 * Single sign-on; the lender's page hands back a token, which the app exchanges for the user's session and stores.
 * (What follows the save, going back to the start, needs the phone's crash reporter, which this host has no configuration for.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class SSOActivityTest {

    @Test
    fun theTokenFromTheSignOnPageSignsIn() {
        // Here token is a plain string, not the nested token.token object the launcher fixtures
        // use.
        val user = JSONObject("""{"token":"tok-sso","user":{"id":3,"guid":"u-3","name":"Bo","account_type":"borrower",
            "ob_business_channels":[],"created_at":"2024-01-01"}}""")
        val backend = Phone.backend(JSONObject().put("rest", JSONObject().put("GET /app_api/v1/user", user)))
        try {
            Phone.online()
            val intent = Intent(RuntimeEnvironment.getApplication(), SSOActivity::class.java)
                .putExtra("SSO_ENABLED", true)
                .putExtra("SSO_LOGIN", "https://sso.lender.example/login")
                .putExtra("SSO_REDIRECT", "https://app.lender.example/done")
            val activity = Robolectric.buildActivity(SSOActivity::class.java, intent).setup().get()
            // The binding is bound to the content view's first child, which is the activity's
            // inflated layout.
            val webView = databinding.ActivitySsoBinding.bind((activity.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)).webView
            assertEquals("https://sso.lender.example/login?group_id=" + activity.packageName, shadowOf(webView).lastLoadedUrl)

            // The client is called directly with a built request, since no real page runs here.
            val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("sn-token://abc123"))

            // true means the client took the URL itself, so the WebView does not load it.
            assertTrue(handled)
            val storage = GlobalApplication.appComponent.sessionRepository().getStorage()
            // The exchange is asynchronous, so storage is polled until both keys hold the server's
            // values.
            assertTrue(Phone.idleUntil { storage.get("token") == "tok-sso" && storage.get("guid") == "u-3" })
            assertEquals("tok-sso", storage.get("token"))
            assertEquals("u-3", storage.get("guid"))
            assertTrue(backend.received.contains("GET /app_api/v1/user"))
        } finally {
            backend.shutdown()
        }
    }

    /**
     * A minimal WebResourceRequest: a main-frame GET with no redirect, gesture or headers, where
     * only the URL varies.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
