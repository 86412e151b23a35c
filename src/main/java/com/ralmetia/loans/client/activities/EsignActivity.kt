/*
 * Runs an e-signing page in an embedded WebView and finishes with RESULT_OK once the page
 * navigates to a known callback URL and that URL has been posted to the API. On first creation
 * onCreate loads the "esign_url" extra. On recreation it only configures the WebView, leaving
 * onRestoreInstanceState to restore the state that onSaveInstanceState saved. A missing or blank
 * URL shows an error toast and finishes. EsignWebViewClient intercepts navigations and dismisses
 * the loading dialog when a page finishes or fails.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ActivityEsignBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import extensions.isApiUrl
import app.ui.util.showLongToastText
import javax.inject.Inject
import api.ApiClients as ServiceProvider
import res.R
import app.auth2.SessionStorage
import app.auth2.EnvironmentManager
import app.loans.RxSchedulers
import io.reactivex.Completable

class EsignActivity : SNAppCompatActivity() {

    @Inject lateinit var snServiceProvider: ServiceProvider
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var envCache: EnvironmentManager

    private lateinit var binding: ActivityEsignBinding

    /**
     * Replaced by a new loading dialog when a callback is intercepted. The client's callbacks
     * dismiss whichever instance is current, and onDestroy dismisses it if it is still showing.
     */
    var dialog: LoadingDialog? = null
    private val callbackPaths = listOf(
        "esign_callback",
        "webhooks/finish",
        "smartsafe/signing_complete",
        "notarize/webhooks/finish",
        "idsdoc/webhooks/esign",
        "docutech/webhooks/esign",
        "docmagic/webhooks/esign"
    )

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectEsignActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsignBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dialog = LoadingDialog.createLoading(this, R.string.loading_esign)

        // A missing or blank "title" extra falls back to the generic esign title.
        var title = intent?.getStringExtra("title").orEmpty()
        if (title.isBlank()) {
            title = getString(R.string.esign)
        }

        createPermissionHelper()
            .setTitle(title)
            .finishOnCloseClick()
            .bindToolbar()

        val url = intent.getStringExtra("esign_url")
        if (url.isNullOrBlank()) {
            dialog?.dismiss()
            val msg = getString(R.string.error_generating_esign_document)
            showLongToastText(this, msg)
            finish()
        } else {
            // A fresh load here would replace the page and history that the WebView restores from
            // savedInstanceState.
            if (savedInstanceState == null)
                loadSigningUrl(url)
            else
                configureWebView()
        }
    }

    override fun onDestroy() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    private fun loadSigningUrl(url: String) {

        configureWebView()

        // Each fresh load starts with no cookies, cache or back history from earlier pages.
        // removeAllCookies runs asynchronously with no callback, and flush writes the cookie store
        // to storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        binding.webView.clearCache(true)
        binding.webView.clearHistory()

        val additionalHeaders = mutableMapOf<String, String>()
        // The session token is attached only when the URL is an API URL for the current
        // environment. Other signing hosts get the request without an Authorization header, and
        // the value sent has the form "Token token=<stored token>".
        if (url.isApiUrl(envCache.envName)) {
            additionalHeaders += "Authorization" to "Token token=" + sessionStorage.getValue("token")
        }

        binding.webView.loadUrl(url, additionalHeaders)
    }

    private fun configureWebView() {

        binding.webView.visibility = View.VISIBLE

        binding.webView.settings.apply {
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        binding.webView.webViewClient = EsignWebViewClient()
    }

    inner class EsignWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

            // HANDLE WEBHOOK CALLBACK
            val url = request.url.toString()

            // swallow navigation once the activity is destroyed
            if (isDestroyed) {
                // Returning true stops the WebView from loading the URL.
                return true
            }

            // check callback urls to see if this is the last step of esign flow
            if (callbackPaths.any { url.contains(it) }) {

                // show loading and report the callback url to the api
                dialog = LoadingDialog.createLoading(this@EsignActivity)

                // The callback is posted through RxSchedulers.completableFromAction. Only
                // completion is subscribed, so failures go through stayOnError. The subscription
                // is registered with addDisposable.
                addDisposable(
                    RxSchedulers.completableFromAction {
                        snServiceProvider.getService().postEsignCallback(url).execute().closeOrThrow()
                    }
                    .stayOnError {
                        // on an api error log it and stay in the esign flow
                        logUtils.logError(it)
                        // Returning false keeps the user on the signing page after the failure is
                        // logged.
                        false
                    }
                    .subscribe {

                        // loan api updated - finish flow
                        setResult(Activity.RESULT_OK)
                        finish()

                    })

                // The callback URL itself is never loaded in the WebView.
                return true
            }

            // Every URL that is not a callback loads normally.
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            LoadingDialog.dismissLoading(dialog)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            LoadingDialog.dismissLoading(dialog)
            // The error's description is put into the generic error message.
            Toast.makeText(this@EsignActivity, getString(R.string.generic_error, error.description), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On an error [logged] is told of it: true finishes the flow as a posted callback does, false keeps the user on the
     * signing page with the loading dialog gone (the stream ends there, with no error left for the subscriber).
     */
    private fun Completable.stayOnError(logged: (Throwable) -> Boolean): Completable = onErrorResumeNext {
        if (logged(it)) return@onErrorResumeNext Completable.complete()
        LoadingDialog.dismissLoading(dialog)
        // The stream never ends, so the subscribe block never runs and the activity stays open.
        Completable.never()
    }

    companion object
}
