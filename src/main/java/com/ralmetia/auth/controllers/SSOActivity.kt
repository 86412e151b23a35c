/*
 * Runs single sign-on inside a WebView. onCreate reads the login and redirect URLs from the
 * intent, picks a host to watch for and adds a group_id parameter to the login URL. setupWebView
 * then clears cookies and cache and loads the login page. The WebViewClient watches navigation:
 * reaching the watched host reloads the redirect URL, an sn-token URL starts startLogin, and other
 * non-network schemes go to outside apps. startLogin signs in through the session repository off
 * the main thread, and postLogin either opens the main screen in a new task or shows the web view
 * again with an error.
 */
package com.ralmetia.auth.controllers

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.auth2.SessionRepository
import app.di.ComponentInjector
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.prefs.AppPreferences
import app.ui.util.getAppId
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.toHttpsUrl
import app.ui3.LoadingDialog
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ActivitySsoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

class SSOActivity : SNAppCompatActivity() {

    /**
     * Page-load spinner, hidden on page finish, on load error and when login starts.
     */
    private var pageDialog: LoadingDialog? = null
    /**
     * Shown only while the SSO token login runs.
     */
    private var loginDialog: LoadingDialog? = null
    private lateinit var binding: ActivitySsoBinding
    private var loginUrl: String? = null
    private var redirectUrl: String? = null
    /**
     * Part of a host that handleUrl looks for in page hosts. It is set only when the SSO_ENABLED
     * extra is true.
     */
    private var allowedHost: String? = null
    @Inject lateinit var sessionUtils: SessionRepository
    @Inject lateinit var prefs: AppPreferences

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectSSOActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AnimRes.enter, AnimRes.exit)
        binding = ActivitySsoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the SSO_ENABLED extra, loginUrl stays null and the when below takes its
        // not-configured branch.
        if (intent.getBooleanExtra("SSO_ENABLED", false)) {
            loginUrl = intent.getStringExtra("SSO_LOGIN")?.toHttpsUrl()
            redirectUrl = intent.getStringExtra("SSO_REDIRECT")?.toHttpsUrl()

            // Host taken from the redirect URL; reaching it in the web view means the sign-in is done
            val pattern = Pattern.compile("[a-zA-Z]+\\.(co|org|net)[a-zA-Z]*")
            val matcher: Matcher = pattern.matcher(redirectUrl ?: "")

            allowedHost = if (matcher.find())
                matcher.group()
            else
                "loanportal.example"
        }

        when {
            // finish() does not end onCreate, so the back button, the dialog and setupWebView
            // below still run. loadUrl is skipped only when loginUrl is null.
            loginUrl.isNullOrEmpty() -> {
                Toast.makeText(this, getString(ResourceIds.sso_not_configured), Toast.LENGTH_SHORT).show()
                finish()
            }

            redirectUrl.isNullOrEmpty() -> {
                Toast.makeText(this, getString(ResourceIds.sso_not_configured), Toast.LENGTH_SHORT).show()
                finish()
            }

            else -> if (loginUrl?.contains("group_id") == false) {
                loginUrl += (if (loginUrl?.contains("?") == true) "&" else "?") +
                    "group_id=${getAppId(this)}"
            }
        }

        // Back reopens the main auth screen straight at login and closes this activity.
        binding.backButton.setOnClickListener {
            startActivity(
                Intent(this, AuthenticationMainActivity::class.java)
                    .putExtra("direct_to_login", true)
            )

            finish()
        }

        // Shown before the first load; onPageFinished or onReceivedError hides it.
        pageDialog = LoadingDialog.show(this)

        setupWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoginDialog()
        dismissPageDialog()
    }

    /**
     * Acts only while the dialog is showing. Any exception from dismiss is caught and dropped.
     * dismissLoginDialog follows the same pattern.
     */
    private fun dismissPageDialog() {
        if (pageDialog?.isShowing == true) {
            try {
                pageDialog?.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    private fun dismissLoginDialog() {
        if (loginDialog?.isShowing == true) {
            try {
                loginDialog?.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Used when the login stream fails: it logs the error, then shows the web view again so the
     * user can retry.
     */
    private fun handleLoginError(e: Throwable) {
        e.printStackTrace()

        logUtils.logException(e)

        dismissLoginDialog()

        binding.webView.show()
        binding.progress.hide()

        Toast.makeText(this, getString(ResourceIds.sso_login_error), Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE

        binding.webView.settings.apply {
            setGeolocationEnabled(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = false
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true stops the WebView from loading the URL; false lets it load.
                return handleUrl(request.url.toString())
            }

            // This overload also fires for subresources, so one page can produce several error
            // toasts.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                dismissPageDialog()

                Toast.makeText(
                    this@SSOActivity,
                    getString(
                        ResourceIds.web_page_error,
                        error.description
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onPageFinished(view: WebView, url: String) {
                dismissPageDialog()
            }

            private fun handleUrl(url: String): Boolean {
                when {
                    URLUtil.isNetworkUrl(url) -> {
                        val host = allowedHost
                        if (!url.contains("app_api") && host != null && Uri.parse(url).host?.contains(
                                host
                            ) == true
                        ) {
                            pageDialog = LoadingDialog.showWithMessage(this@SSOActivity, ResourceIds.loading)
                            redirectUrl?.let { binding.webView.loadUrl(it) }
                        } else if (url.contains("sso_consume")) {

                        }
                    }

                    url.contains("sn-token") -> {
                        startLogin(url.replace("sn-token://".toRegex(), ""))
                        return true
                    }

                    else -> {
                        // Any other scheme, such as tel: or mailto:, is sent to an outside app. If
                        // no app handles it, the error is ignored. The web view never loads these
                        // URLs.
                        try {
                            startActivity(
                                Intent(Intent.ACTION_VIEW).setData(
                                    Uri.parse(url)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                        }
                        return true
                    }
                }
                return false
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                setProgress(newProgress * 1000)
            }
        }

        // Stored cookies, then the web view's cache and history, are cleared before the login page
        // is requested.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }

        binding.webView.apply {
            clearCache(true)
            clearHistory()

            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
            }

            // By now loginUrl already includes group_id.
            loginUrl?.let { loadUrl(it) }
        }
    }

    /**
     * Swaps the web view for a progress view and a login dialog while the token is exchanged. The
     * call runs on the IO scheduler and its result comes back on the main thread.
     */
    private fun startLogin(token: String) {
        dismissPageDialog()

        loginDialog = LoadingDialog.show(this)
        binding.webView.hide()
        binding.progress.show()

        addDisposable(
            sessionUtils.loginWithSso(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: Pair<Boolean, String> -> postLogin(result) },
                    { e: Throwable -> handleLoginError(e) }
                )
        )
    }

    /**
     * first is the success flag. On failure, second is put into the error message. On success, the
     * main screen starts with the task and back stack cleared.
     */
    private fun postLogin(result: Pair<Boolean, String>) {
        dismissLoginDialog()

        if (result.first) {
            // Do login
            startActivity(
                Intent(this, RalmeTiaMain::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        } else {
            binding.webView.show()
            binding.progress.hide()
            Toast.makeText(this, getString(ResourceIds.sso_login_failed, result.second), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Applies the same enter and exit transition when the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        overridePendingTransition(AnimRes.enter, AnimRes.exit)
    }

    companion object
}
