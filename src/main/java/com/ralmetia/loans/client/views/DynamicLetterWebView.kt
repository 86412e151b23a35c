/*
 * Hosts the environment's loan letters pages in a WebView and lets page script reach the hosting
 * activity. Each constructor applies the same settings, installs a client that tracks loading and
 * routes navigation, opens the loan letters page and registers JavascriptBridge under the name
 * webkit. Loads made here go through loadUrlWithRefresh, which adds the fromMobile query parameter
 * and sends auth headers only to URLs on the environment's scheme, host and port. While activity
 * is null, error dialogs, external links, toolbar titles, closing and sharing are skipped.
 */
package com.ralmetia.loans.client.views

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
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.bridge.JsBridgeBase
import app.di.providers.AnalyticsTracker
import app.prefs.AppPreferences
import app.ui.util.logError
import app.ui.util.makeInvisible
import app.ui.util.postOrSetValue
import app.ui.util.readString
import app.ui.util.showMessageDialog
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.pdf.PdfDownloader
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

/**
 * Web view for the loan management letters.
 *
 * @see JavascriptBridge
 */
class DynamicLetterWebView : WebView {

  @Inject
  lateinit var sessionStorage: SessionStorage
  @Inject
  lateinit var logUtils: AnalyticsTracker
  @Inject
  lateinit var envCache: EnvironmentManager
  @Inject
  lateinit var application: GlobalApplication
  @Inject
  lateinit var prefs: AppPreferences
  @Inject
  lateinit var pdfUtils: PdfDownloader

  /**
   * Null until assigned from outside; callbacks that need it fall back to doing nothing.
   */
  var activity: DynamicLetterWebViewActivity? = null

  /**
   * When false, computeScroll, overScrollBy and scrollTo all return early, so the page keeps its
   * scroll position.
   */
  private var scrollable = true

  // History is cleared once the first page of a load has finished.
  var firstLoad = true

  var touchInput = Pair(0, 0)

  constructor(context: Context) : super(context) {
    GlobalApplication.component.inject(this)
    // envName serves as the base URL here and in isEnvironmentUrl, so it must carry a scheme and
    // host for the path to be appended to.
    val loanUrl = "${envCache.envName}/letters/loan"
    with(settings) {
      javaScriptEnabled = true
      setGeolocationEnabled(true)
      builtInZoomControls = true
      javaScriptCanOpenWindowsAutomatically = true
      allowContentAccess = true
      domStorageEnabled = true
      displayZoomControls = false
      loadWithOverviewMode = true
      useWideViewPort = true
      setSupportZoom(true)
      defaultTextEncodingName = "utf-8"
    }
    webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        if (firstLoad) {
          clearHistory()
          firstLoad = false
        }
        hideProgress()
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        showProgress()
      }

      override fun onReceivedError(
        view: WebView?,
        resourceRequest: WebResourceRequest,
        error: WebResourceError
      ) {
        // Failures of images, scripts and other subresources are ignored; only a failed main page
        // reaches the check below.
        if (!resourceRequest.isForMainFrame) return
        when (error.errorCode) {
          // Only these network failures hide the page and show a dialog whose callback backs out
          // of the activity; any other error code leaves the page as it is.
          ERROR_TIMEOUT, ERROR_HOST_LOOKUP, ERROR_CONNECT -> {
            activity?.run {
              showMessageDialog {
                onBackPressed()
              }
            }
            view?.makeInvisible()
          }
        }
      }

      override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
      ): Boolean {
        // Environment navigations are reissued through loadUrlWithRefresh so they get the mobile
        // parameter and the auth headers; other hosts open outside the app. Returning true cancels
        // the WebView's own load.
        val url = request.url.toString()
        val parsed = url.toHttpUrlOrNull()
        // A URL OkHttp cannot parse, such as a non-http scheme, is passed on to
        // loadUrlWithRefresh, which loads nothing for it.
        if (parsed != null && !isEnvironmentUrl(parsed)) {
          activity?.startActivity(Intent(Intent.ACTION_VIEW, request.url))
          return true
        }
        loadUrlWithRefresh(url, false)
        return true
      }
    }
    loadUrlWithRefresh(loanUrl, true)
    addJavascriptInterface(JavascriptBridge(), "webkit")
  }

  /**
   * Same setup as the one-argument constructor; this is the form layout inflation uses, passing
   * the XML attributes.
   */
  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    GlobalApplication.component.inject(this)
    val loanUrl = "${envCache.envName}/letters/loan"
    with(settings) {
      javaScriptEnabled = true
      setGeolocationEnabled(true)
      builtInZoomControls = true
      javaScriptCanOpenWindowsAutomatically = true
      allowContentAccess = true
      domStorageEnabled = true
      displayZoomControls = false
      loadWithOverviewMode = true
      useWideViewPort = true
      setSupportZoom(true)
      defaultTextEncodingName = "utf-8"
    }
    webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        if (firstLoad) {
          clearHistory()
          firstLoad = false
        }
        hideProgress()
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        showProgress()
      }

      override fun onReceivedError(
        view: WebView?,
        resourceRequest: WebResourceRequest,
        error: WebResourceError
      ) {
        // Routing and error handling below match the one-argument constructor.
        if (!resourceRequest.isForMainFrame) return
        when (error.errorCode) {
          ERROR_TIMEOUT, ERROR_HOST_LOOKUP, ERROR_CONNECT -> {
            activity?.run {
              showMessageDialog {
                onBackPressed()
              }
            }
            view?.makeInvisible()
          }
        }
      }

      override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
      ): Boolean {
        val url = request.url.toString()
        val parsed = url.toHttpUrlOrNull()
        if (parsed != null && !isEnvironmentUrl(parsed)) {
          activity?.startActivity(Intent(Intent.ACTION_VIEW, request.url))
          return true
        }
        loadUrlWithRefresh(url, false)
        return true
      }
    }
    loadUrlWithRefresh(loanUrl, true)
    addJavascriptInterface(JavascriptBridge(), "webkit")
  }

  /**
   * Adds fromMobile=true to the query before any # fragment, unless the text fromMobile already
   * appears. For example "/letters/loan?a=1#top" becomes "/letters/loan?a=1&fromMobile=true#top",
   * and "/letters/loan" becomes "/letters/loan?fromMobile=true".
   */
  private fun appendMobileParam(url: String): String {
    val hashIndex = url.indexOf('#')
    var newUrl = if (hashIndex >= 0) url.substring(0, hashIndex) else url
    val fragment = if (hashIndex >= 0) url.substring(hashIndex) else ""

    if (newUrl.contains("?") && !newUrl.contains("fromMobile")) {
      newUrl += "&fromMobile=true"
    } else if (!newUrl.contains("fromMobile")) {
      newUrl += "?fromMobile=true"
    }
    return newUrl + fragment
  }

  private fun loadUrlWithRefresh(urlString: String, shouldAuth: Boolean) {
    // Stops any pull-to-refresh spinner before the new load starts.
    activity?.binding?.dlWebviewSwipeRefreshContainer?.isRefreshing = false
    // Built on every call so the current session token is read; they are only attached for
    // environment URLs.
    val headers = mapOf(
      "Authorization" to "Token token=${sessionStorage["token"]}",
      "sn-group-id" to application.groupConfig().groupId()
    )
    val httpUrl: HttpUrl? = appendMobileParam(urlString).toHttpUrlOrNull()
    val url: String? = httpUrl?.toString()
    // Loads with shouldAuth true (the first page and load()) re-arm firstLoad, so their first
    // finished page clears the back history; in-page navigations pass false and keep it.
    firstLoad = shouldAuth
    // If the URL does not parse once the parameter is added, nothing is loaded.
    if (httpUrl != null && url != null) {
      if (isEnvironmentUrl(httpUrl)) {
        loadUrl(url, headers)
      } else {
        loadUrl(url)
      }
    }
  }

  /**
   * Compares scheme, host and port only, ignoring the path. If envName itself does not parse, this
   * returns false, so no auth headers are sent and every link opens outside the app.
   */
  private fun isEnvironmentUrl(url: HttpUrl): Boolean {
    val base = "${envCache.envName}".toHttpUrlOrNull() ?: return false
    return url.scheme == base.scheme && url.host == base.host && url.port == base.port
  }

  override fun computeScroll() {
    if (!scrollable) return
    super.computeScroll()
  }

  override fun overScrollBy(
    deltaX: Int,
    deltaY: Int,
    scrollX: Int,
    scrollY: Int,
    scrollRangeX: Int,
    scrollRangeY: Int,
    maxOverScrollX: Int,
    maxOverScrollY: Int,
    isTouchEvent: Boolean
  ): Boolean {
    if (!scrollable) return false
    return super.overScrollBy(
      deltaX, deltaY, scrollX, scrollY,
      scrollRangeX, scrollRangeY,
      maxOverScrollX, maxOverScrollY, isTouchEvent
    )
  }

  override fun scrollTo(x: Int, y: Int) {
    if (!scrollable) return
    super.scrollTo(x, y)
  }

  /**
   * Treated like the first page: auth headers go to environment URLs and the back history is
   * cleared once the page finishes.
   */
  fun load(urlString: String) {
    loadUrlWithRefresh(urlString, true)
  }

  /**
   * Page script calls these methods through the name webkit on a WebView background thread, which
   * is why the toolbar update is posted with runOnUiThread.
   */
  inner class JavascriptBridge : JsBridgeBase() {

    @JavascriptInterface
    fun setNavigation(payload: String) {
      // Malformed JSON throws JSONException here, before the activity is touched.
      val json = JSONObject(payload)
      val title = NavTitle.parser(json).title
      activity?.apply {
        runOnUiThread {
          binding.toolbarLayout.title.text = title
        }
      }
    }

    @JavascriptInterface
    fun close(payload: String) {
      runSafely {
        activity?.finish()
      }
    }

    @JavascriptInterface
    fun shareDocumentUrl(payload: String) {
      val json = JSONObject(payload)
      val doc = SharedDoc.parser.invoke(json)
      // The payload's url is appended to the environment base, so it is expected to start with a
      // slash, as in SharedDoc's example.
      val url = "${envCache.envName}${doc.url}"
      val file = pdfUtils.getPdfFile(url, mkDirs = true)
      val intent = Intent()
      // Sharing happens only in the completion callback; download errors are logged and nothing is
      // shown to the user.
      pdfUtils.observeDownload(url, file).subscribe(
        {},
        { logError(context, this@JavascriptBridge.logUtils, it) },
        {
          // getUriForFile throws if the file lies outside the paths configured for this authority.
          val uri: Uri = FileProvider.getUriForFile(
            context,
            "com.ralmetia.loans.client.sn_file_provider.s__30551",
            file
          )
          intent.action = Intent.ACTION_SEND
          intent.type = "application/pdf"
          intent.putExtra(Intent.EXTRA_STREAM, uri)
          // A null title lets the system use its default chooser heading.
          val chooser = Intent.createChooser(intent, null)
          activity?.startActivity(chooser)
        }
      )
    }
  }

  val progressData: LiveData<Boolean>
    get() = progress

  /**
   * True when a page starts and false when it finishes, both set through postOrSetValue.
   */
  val inProgress: LiveData<Boolean>
    get() = inProgressLiveData

  private val progress = MutableLiveData<Boolean>()
  private val inProgressLiveData = MutableLiveData<Boolean>()

  private fun hideProgress() {
    inProgressLiveData.postOrSetValue(false)
  }

  private fun showProgress() {
    inProgressLiveData.postOrSetValue(true)
  }

  /**
   * Built from the setNavigation payload; the title goes straight to the toolbar text.
   */
  data class NavTitle(val title: String) {
    companion object {
      // Example
      // {
      //   "title": "Payoff Request"
      // }
      val parser: (JSONObject) -> NavTitle = {
        NavTitle(it.readString("title"))
      }
    }
  }

  /**
   * Built from the shareDocumentUrl payload, where only url is read, as a path relative to the
   * environment base.
   */
  data class SharedDoc(
    private val name: String,
    val url: String
  ) {

    companion object {
      // Example
      // {
      //   "name": "Payoff Statement",
      //   "url": "/letters/loan/documents/:document-key"
      // }
      val parser: (JSONObject) -> SharedDoc = {
        SharedDoc(it.readString("name"), it.readString("url"))
      }
    }
  }
}
