/*
 * A WebView that loads a borrower task page from the current environment and reports how that page
 * loads and how the task ends. The init block injects dependencies and picks one of two task paths
 * by a permission flag. It then configures settings, installs a client that routes every link
 * through navigate, registers the script bridge under the name "webkit", and starts the load. Page
 * start resets State to EMPTY, page finish clears loading, and bridge calls record success or an
 * external link before finishing the activity. Every use of activity goes through a null check, so
 * dialogs, dialing and finishing are skipped while it is unset.
 */
package com.ralmetia.borrowerTasks.views

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.providers.AnalyticsTracker
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.bridge.JsBridgeBase
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import app.prefs.AppPreferences
import app.ui.util.makeInvisible
import app.ui.util.postOrSetValue
import app.ui.util.readString
import app.ui.util.showMessageDialog

/**
 * Custom WebView implementation that is used by BorrowerTaskActivity
 */
class BorrowerTaskWebView : WebView {

    lateinit var application: GlobalApplication
        @Inject set
    var activity: BorrowerTaskActivity? = null

    private val progress = MutableLiveData<Boolean>()
    private val inProgress = MutableLiveData<Boolean>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Set by navigate on each call; only loadInitialUrl passes true, so onPageFinished clears
     * history just after the initial page.
     */
    var isFirstLoad = true

    fun getProgressData(): LiveData<Boolean> = progress
    fun getInProgress(): LiveData<Boolean> = inProgress

    lateinit var userPermissions: UserPermissions
        @Inject set
    lateinit var sessionStorage: SessionStorage
        @Inject set
    lateinit var logUtils: AnalyticsTracker
        @Inject set
    lateinit var envCache: EnvironmentManager
        @Inject set
    lateinit var prefs: AppPreferences
        @Inject set

    init {
        // Injection must run before userPermissions or envCache are read below, or the lateinit
        // access throws.
        GlobalApplication.appComponent().inject(this)
        val url =
            if (userPermissions.isEnabled("borrower_task_refresh_enabled"))
                "${envCache.getEnv()}/homehub/task?fromMobile=true"
            else
                "${envCache.getEnv()}/borrower/task?fromMobile=true"

        settings.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            domStorageEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        webViewClient = object : WebViewClient() {
            // Every navigation is cancelled by returning true and reissued through navigate, so
            // environment pages always get the auth headers attached there.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return openUrl(request.url.toString())
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                setLoadingStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // On the first load, clear the history so back navigation can't return to earlier pages
                if (isFirstLoad) {
                    clearHistory()
                    isFirstLoad = false
                }
                setLoadingDone()
            }

            override fun onReceivedError(view: WebView?, resourceRequest: WebResourceRequest, error: WebResourceError) {
                // Subresource failures are ignored; only main-frame host lookup, timeout and
                // connect errors show a dialog whose action goes back, and other error codes do
                // nothing.
                if (!resourceRequest.isForMainFrame) return
                val errorCode = error.errorCode
                when (errorCode) {
                    WebViewClient.ERROR_HOST_LOOKUP,
                    WebViewClient.ERROR_TIMEOUT,
                    WebViewClient.ERROR_CONNECT -> {
                        activity?.let { activity ->
                            activity.showMessageDialog {
                                activity.onBackPressed()
                            }
                        }
                        view?.makeInvisible()
                    }
                }
            }

            private fun openUrl(url: String): Boolean {
                navigate(url, false)
                return true
            }
        }
        addJavascriptInterface(JsBridge(), "webkit")
        loadInitialUrl(url)
    }

    private fun loadInitialUrl(url: String) {
        navigate(url, true)
    }

    /**
     * Links starting with tel: open the dialer; anything else is parsed by OkHttp, and a malformed
     * or non-http(s) URL yields null and is dropped without loading.
     */
    private fun navigate(url: String, firstLoad: Boolean) {
        if (url.startsWith("tel:")) {
            activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
        } else {
            val httpUrl = url.toHttpUrlOrNull()
            val urlWithParams = httpUrl?.toString()
            // This runs even when the URL is then dropped, so a failed link click still clears the
            // first-load flag.
            isFirstLoad = firstLoad
            if (httpUrl != null && urlWithParams != null) {
                // The token and group id headers are sent only to the environment's own origin;
                // other sites load with no extra headers.
                if (isEnvironmentUrl(httpUrl)) {
                    val headers = mapOf(
                        "Authorization" to "Token token=${sessionStorage.getString("token")}",
                        "sn-group-id" to application.userSession().groupId()
                    )
                    loadUrl(urlWithParams, headers)
                } else {
                    loadUrl(urlWithParams)
                }
            }
        }
    }

    private fun isEnvironmentUrl(url: HttpUrl): Boolean {
        val base = "${envCache.getEnv()}".toHttpUrlOrNull() ?: return false
        return url.scheme == base.scheme && url.host.equals(base.host, ignoreCase = true) && url.port == base.port
    }
	
	private val stateFlow = MutableStateFlow(State.EMPTY)
	val state: StateFlow<State> = stateFlow.asStateFlow()

    /**
     * Page script calls these as window.webkit.close and so on; close and taskComplete ignore
     * their payload.
     */
    inner class JsBridge : JsBridgeBase() {

        @JavascriptInterface
        fun close(payload: String) = runSafely {
            stateFlow.update { it.copy(success = false) }
            activity?.finish()
        }

        @JavascriptInterface
        fun taskComplete(payload: String) = runSafely {
            stateFlow.update { it.copy(success = true) }
            activity?.finish()
        }

        @JavascriptInterface
        fun openCustomLink(payload: String) = runSafely {
            // The link arrives as a quoted string
            val customLink = CustomLink(
                name = "",
                description = "",
                url = payload.removePrefix("\"").removeSuffix("\"")
            )
            activity?.openUrlInCustomTab(customLink.url)
            stateFlow.update { it.copy(externalUrl = customLink.url) }
        }
    }

    private fun setLoadingDone() {
        stateFlow.update { it.copy(loading = false) }
        inProgress.postOrSetValue(false)
    }

    private fun setLoadingStarted() {
        // Replacing the whole state also drops any earlier success or externalUrl, so a result
        // reported before a new page starts is lost.
        stateFlow.update { State.EMPTY }
        inProgress.postOrSetValue(true)
    }

    data class CustomLink(
        private val name: String,
        private val description: String,
        val url: String
    ) {
        companion object {
            private val parser: (JSONObject) -> CustomLink = {
                CustomLink(
                    name = it.readString("name"),
                    description = it.readString("description"),
                    url = it.readString("url")
                )
            }
        }
    }

    data class State(
    	val loading: Boolean,
		val success: Boolean? = null,
		val externalUrl: String? = null
	) {
		companion object {
			/**
			 * loading is true and success is null, which means no result has been reported for the
			 * current page yet.
			 */
			val EMPTY = State(loading = true)
		}
	}
}
