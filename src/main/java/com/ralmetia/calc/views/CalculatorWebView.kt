/*
 * Hosts a web calculator page from the current environment inside a WebView and links it to the
 * hosting CalculatorWebActivity. Links to the environment's own origin load in place with auth
 * headers; other web links go to a custom tab and non-web schemes to a system intent. Page
 * JavaScript calls the JsBridge object, exposed as "webkit", to set the title and toolbar, send
 * email, open PDFs, log stats and turn scrolling on or off. The shared shouldScroll flag gates the
 * scroll overrides, and the two LiveData fields report page progress to observers.
 */
package com.ralmetia.calc.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.di.providers.AnalyticsTracker
import app.R
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.bridge.JsBridgeBase
import app.json.toMap
import app.loans.HomeActivityRouter
import app.prefs.AppPreferences
import app.ui.util.asBoolean
import app.ui.util.htmlToPlainText
import app.ui.util.makeInvisible
import app.ui.util.optString
import app.ui.util.optStringList
import app.ui.util.postOrSetValue
import app.ui.util.showMessageDialog

import com.ralmetia.GlobalApplication
import com.ralmetia.calc.controllers.CalculatorWebActivity

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.json.JSONObject

class CalculatorWebView : WebView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

  @Inject lateinit var sessionStorage: SessionStorage
  /**
   * Every call on the activity uses a safe call, so until this is assigned, toolbar, dialog and
   * intent actions do nothing.
   */
  var activity: CalculatorWebActivity? = null
  @Inject lateinit var userPermissions: UserPermissions
  @Inject lateinit var envCache: EnvironmentManager
  @Inject lateinit var logUtils: AnalyticsTracker
  @Inject lateinit var application: GlobalApplication
  @Inject lateinit var prefs: AppPreferences
  @Inject lateinit var myLoanActivityResolver: HomeActivityRouter
  /**
   * Holds the last non-empty navigation payload so the no-argument setNavigation can apply it
   * again.
   */
  var cachedPayload = ""
  /**
   * When true, the next finished page clears the back history; load() sets it, in-page link
   * navigation resets it to false.
   */
  var isFirstLoad = true
  private var shouldScroll = true
  /**
   * The last touch position, recorded by JsBridge's touch listener; it centres the
   * gesture-exclusion area and starts at (0, 0).
   */
  var touchInput = Pair(0, 0)

  init {
    // Injection must run first, since envCache is read on the next line to build the start URL.
    GlobalApplication.appComponent.inject(this)
    val url = "${envCache.envName}/calculator"

    settings.javaScriptEnabled = true
    settings.setGeolocationEnabled(true)
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.allowContentAccess = true
    settings.domStorageEnabled = true
    settings.displayZoomControls = false
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true

    webViewClient = object : WebViewClient() {

      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleUrl(url)
      }

      @Suppress("DEPRECATION")
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(url)
      }

      // Returning true in every branch stops the WebView from loading the link itself.
      // toHttpUrlOrNull gives null for non-http(s) links such as "mailto:" or "tel:", which go to
      // an ACTION_VIEW intent; a failure to start one is only printed.
      private fun handleUrl(url: String): Boolean {
        val target = url.toHttpUrlOrNull()
        if (target == null) {
          try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
          } catch (e: Exception) {
            e.printStackTrace()
          }
          return true
        }
        if (!isEnvironmentUrl(target)) {
          activity?.openInCustomTab(url)
          return true
        }
        // Passing false keeps the history, so Back can return to the calculator.
        loadUrl2(url, false)
        return true
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        this@CalculatorWebView.apply {
          if (isFirstLoad) {
            // Clearing after the first page means Back cannot return to pages loaded before it.
            clearHistory()
            isFirstLoad = false
          }
        }
        postInProgressFalse()
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        postInProgressTrue()
      }

      override fun onReceivedError(
        view: WebView?, resourceRequest: WebResourceRequest, error: WebResourceError
      ) {
        // Failures of subresources such as images or scripts are ignored; only main-frame network
        // failures hide the page and show a dialog that goes back when dismissed.
        if (!resourceRequest.isForMainFrame) return
        val errorCode = error.errorCode
        if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP) {
          activity?.apply { showMessageDialog { onBackPressed() } }
          view?.makeInvisible()
        }
      }
    }

    webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        postProgress(newProgress)

        // The comparison ignores case; a page whose title equals the default heading leaves the
        // toolbar text unchanged.
        if (newProgress == 100 && !view.title.equals(context.getString(R.string.webview_heading), true)) {
          activity?.findViewById<TextView?>(R.id.title_text)?.text = view.title
        }
      }
    }

    // Page scripts reach the JsBridge methods through a global object named "webkit".
    addJavascriptInterface(JsBridge(), "webkit")
    load(url)
  }

  private val progress = MutableLiveData<Int>()
  private val inProgressLiveData = MutableLiveData<Boolean>()

  fun setNavigation() {
    // Replays cachedPayload; before any payload has arrived it is empty and the call does nothing.
    setNavigation(cachedPayload)
  }

  fun setNavigation(payload: String) {
    if (payload.isEmpty()) return
    cachedPayload = payload
    val json = JSONObject(payload)
    // A malformed payload makes the JSONObject constructor throw before anything is cached or
    // shown.
    val navOptions = NavigationSetting.parser(json)

    activity?.apply {
      // JavaScript interface calls arrive on a background thread, so view changes are posted to
      // the UI thread.
      runOnUiThread {
        findViewById<TextView>(R.id.title_text).text = navOptions.title
        configureToolbar(navOptions.menuType)
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  inner class JsBridge : JsBridgeBase() {
    init {
      // Returning false leaves the event unconsumed, so the WebView still scrolls and clicks
      // normally.
      this@CalculatorWebView.setOnTouchListener { _, event ->
        touchInput = Pair(event.x.toInt(), event.y.toInt())
        false
      }
    }

    @JavascriptInterface
    fun showPDF(url: String) = runSafely {

      // The URL may arrive wrapped in quotes
      if (url.contains("\"")) activity?.openPdf(url.removeSurrounding("\"")) else activity?.openPdf(url)
    }

    @JavascriptInterface
    fun showLoading(payload: String) = runSafely {
      activity?.setLoading(true)
    }

    @JavascriptInterface
    fun hideLoading(payload: String) = runSafely {
      activity?.setLoading(false)
    }

    @JavascriptInterface
    fun sendEmail(payload: String) = runSafely {
      val email = EmailResponse.parser(JSONObject(payload))
      val intent = Intent(Intent.ACTION_SENDTO).apply {
        // ACTION_SENDTO with a "mailto:" URI lists only apps that handle email; the HTML body is
        // sent as plain text.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, email.recipients.toTypedArray())
        putExtra(Intent.EXTRA_SUBJECT, email.subject)
        putExtra(Intent.EXTRA_TEXT, email.body.htmlToPlainText())
      }

      try {
        activity?.startActivity(
          Intent.createChooser(
            intent, activity?.getString(R.string.email_chooser_title)
          )
        )
      } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(activity, activity?.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
      }
    }

    @JavascriptInterface
    fun postStat(payload: String) = runSafely {
      // Every key of the payload object becomes a field of a "loan_quote" stat.
      logUtils.sendStatWithMessage("loan_quote", JSONObject(payload).toMap())
    }

    @JavascriptInterface
    fun setShouldScroll(scroll: String) = runSafely {
      this@CalculatorWebView.setShouldScroll(scroll.asBoolean())
    }

    @JavascriptInterface
    fun setNavigation(payload: String) = runSafely {
      this@CalculatorWebView.setNavigation(payload)
    }

    @JavascriptInterface
    fun open1003(payload: String) = runSafely {
      // The payload is ignored; the target activity class comes from the injected router.
      Intent(activity, myLoanActivityResolver.activityClass).apply {
        activity?.startActivity(this)
      }
    }

    @JavascriptInterface
    fun openCustomLink(payload: String) = runSafely {
      val link = CustomLink.parser(JSONObject(payload))
      activity?.apply {
        openInCustomTab(link.url)
        // The toolbar is switched to its back-button mode after the custom tab opens.
        runOnUiThread { configureToolbar("showBack") }
      }
    }
  }

  override fun computeScroll() {
    // Skipping the super call while scrolling is off stops scrolling from continuing after
    // scrolling is turned off.
    if (shouldScroll) super.computeScroll()
  }

  /**
   * Entry point for a fresh page: isFirstLoad is set to true, so its history is cleared when it
   * finishes.
   */
  fun load(urlString: String) = loadUrl2(urlString, true)

  private fun loadUrl2(s: String, f: Boolean) {
    val refreshLayout = activity?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
    // Any pull-to-refresh spinner is stopped before each load.
    refreshLayout?.isRefreshing = false

    val headers = mapOf(
      "Authorization" to "Token token=${sessionStorage.getString("token")}",
      "sn-group-id" to application.groupManager.groupId
    )
    val target = s.toHttpUrlOrNull()
    // Set before the null check, so an unparseable URL still changes the flag while loading
    // nothing.
    isFirstLoad = f
    if (target == null) return
    // The token and group id headers go only to the environment's own origin; other hosts get a
    // plain load.
    if (isEnvironmentUrl(target)) loadUrl(target.toString(), headers) else loadUrl(target.toString())
  }

  private fun isEnvironmentUrl(target: okhttp3.HttpUrl): Boolean {
    val base = "${envCache.envName}".toHttpUrlOrNull() ?: return false
    return target.scheme == base.scheme && target.host.equals(base.host, true) && target.port == base.port
  }

  private fun updateGestureExclusion(rect: Rect, shouldClearExclusionRects: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Passing true clears all exclusion areas; false replaces them with the single given rect.
      val exclusionRects = if (!shouldClearExclusionRects) listOf(rect) else emptyList()
      systemGestureExclusionRects = exclusionRects
    }
  }

  private fun postInProgressFalse() {
    inProgressLiveData.postOrSetValue(false)
  }

  private fun postInProgressTrue() {
    inProgressLiveData.postOrSetValue(true)
  }

  private fun postProgress(p: Int) {
    progress.postOrSetValue(p)
  }

  val progressData: LiveData<Int>
    get() = progress

  val inProgress: LiveData<Boolean>
    get() = inProgressLiveData

  override fun overScrollBy(
    deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
    maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
  ): Boolean {
    // Returning false while scrolling is off reports no overscroll, so the page does not bounce or
    // pull at its edges.
    return if (shouldScroll) {
      super.overScrollBy(
        deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent
      )
    } else {
      false
    }
  }

  override fun scrollTo(x: Int, y: Int) {
    // Ignores scroll requests while scrolling is off, so the page stays where it is.
    if (shouldScroll) super.scrollTo(x, y)
  }

  /**
   * Enables or disables scrolling. While disabled, swipe-to-refresh is turned off and
   * the area around the last touch is excluded from system gestures.
   * */
  fun setShouldScroll(shouldScroll: Boolean) {
    if (!shouldScroll) {
      // Pull-to-refresh is turned off so a drag on the page cannot start a refresh.
      activity?.apply { runOnUiThread { findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isEnabled = false } }
    } else {
      // Back at the top only, as the activity's scroll listener has it
      activity?.apply { runOnUiThread { findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isEnabled = this@CalculatorWebView.scrollY == 0 } }
    }
    // The flag is stored after the refresh layout change is posted; that change runs later, on the
    // UI thread.
    this.shouldScroll = shouldScroll

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // A 200 by 100 pixel area centred on the last touch, e.g. a touch at (300, 400) gives left
      // 200, top 350, right 400, bottom 450. It is excluded from system gestures while scrolling
      // is off and cleared once scrolling is turned back on.
      updateGestureExclusion(
        Rect(
          touchInput.first - 100,
          touchInput.second - 50,
          touchInput.first + 100,
          touchInput.second + 50
        ), shouldScroll.asBoolean()
      )
    }
  }

  data class NavigationSetting(val title: String, val menuType: String) {
    companion object {
      /**
       * Each parser is a lambda that reads fields by name from an already parsed JSONObject.
       */
      val parser = {
        obj: JSONObject -> NavigationSetting(
        optString(obj, "title"),
        optString(obj, "menuType")
      )
      }
    }
  }

  data class EmailResponse(val subject: String, val body: String, val recipients: List<String>) {
    companion object {

      val parser = {
        obj: JSONObject -> EmailResponse(
        optString(obj, "subject"),
        optString(obj, "body"),
        optStringList(obj, "recipients")
      )
      }
    }
  }

  data class CustomLink(val name: String, val description: String, val url: String) {
    companion object {
      val parser = {
        json: JSONObject -> CustomLink(
        optString(json, "name"),
        optString(json, "description"),
        optString(json, "url")
      )
      }
    }
  }

  companion object
}
