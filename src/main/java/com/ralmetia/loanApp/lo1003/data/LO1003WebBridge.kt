/*
 * Connects a loan application web form in a WebView to Compose state. Kotlin calls page functions
 * by loading javascript: URLs, and the page answers through the @JavascriptInterface methods.
 * Those methods parse JSON payloads into borrowers, a selection label, and save and submit flags.
 * The callbacks and the outgoing form calls all run inside runSafely, which checks connectivity
 * first and turns any exception into an error callback and a report.
 */
package com.ralmetia.loanApp.lo1003.data

import app.di.providers.AnalyticsTracker
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ralmetia.GlobalApplication
import errors.LoadErrorNotifier
import app.loan.LoanKey
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import roles.BorrowerType
import app.ui.util.StringUtils
import webpage.PageContent
import webview.WebViewState

class LO1003WebBridge(
    val loanAppID: LoanKey,
    private val url: String,
    borrowerName: String?,
    coBorrowerName: String?,
    private val formSavedCallback: () -> Unit,
    private val postGenericError: () -> Unit,
    private val postNotConnectedError: () -> Unit,
    failedToLoad: () -> Unit,
) {

    init {
        // Injects logUtils and app
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Wraps the constructor parameter of the same name, and the web client below is given this
     * notifier.
     */
    val failedToLoad = LoadErrorNotifier(failedToLoad)
    val urlRequest: WebViewState = WebViewState(PageContent.Url(url, emptyMap()))

    /** The state of the form's web view. */
    val webViewState: WebViewState
        get() = urlRequest

    /** The form's web client; a form page that fails to load is reported through failedToLoad. */
    val webClient = jg.LO1003WebClient(this.failedToLoad)
    var borrowerLabel by mutableStateOf<String?>(null)
        private set
    var hasUnsavedChanges by mutableStateOf(false)
        private set
    var formSaved by mutableStateOf(false)
        private set
    /**
     * Unlike the other flags, this is a writable MutableState, and within this class only
     * submitButtonClicked sets it.
     */
    val submitting = mutableStateOf(false)
    var formSubmitted by mutableStateOf(false)
        private set
    var borrower by mutableStateOf(Borrower.EMPTY)
        private set
    var coBorrower by mutableStateOf<Borrower?>(null)
        private set

    // Whether the web form is showing the primary borrower's view.
    private var inBorrowerView by mutableStateOf(true)

    var selectedBorrower by mutableStateOf(Borrower.EMPTY) // The borrower whose data will be displayed
        private set

    /**
     * Runs after inBorrowerView is initialized, and inBorrowerView starts true, so the selection
     * becomes the primary borrower. If a co-borrower name is given, the label reads "1 of 2
     * borrowers".
     */
    init {
        if (borrowerName != null) {
            Borrower(name = borrowerName, type = BorrowerType.BORROWER).let {
                this.borrower = it
                this.selectedBorrower = it
            }
        }
        this.coBorrower = coBorrowerName?.let { Borrower(name = coBorrowerName, type = BorrowerType.CO_BORROWER) }

        updateSelectedBorrower()
    }

    lateinit var logUtils: AnalyticsTracker
    lateinit var app: GlobalApplication

    var webView: WebView? = null

    fun reloadWebView() {
        webView?.reload()
    }

    fun saveForm() = runJavascript("saveForm")
    fun submitForm() = runJavascript("submit1003")
    fun addCoBorrower() = runJavascript("addCoborrower")
    fun deleteCoBorrower() = runJavascript("deleteCoborrower")

    /**
     * Only asks the page to switch; selectedBorrower changes later, when the page reports back
     * through currentBorrowerChanged.
     */
    fun setCurrentBorrower(toBorrower: Borrower) {
        if (toBorrower != selectedBorrower) {
            runJavascript("setCurrentBorrower", toBorrower.type.name)
        }
    }

    private fun runJavascript(functionName: String, argument: String? = null) = runSafely {
        // Builds a call such as javascript:window.setCurrentBorrower('CO_BORROWER'), and with no
        // argument the quotes are empty. The elvis branch runs only when webView is null, because
        // loadUrl returns Unit.
        webView?.loadUrl("javascript:window.$functionName('${argument ?: ""}')") ?: postGenericError()
    }

    /**
     * Runs a block of code while enforcing certain preconditions and catching exceptions.
     * The precondition is that the app is connected.
     */
    private fun runSafely(action: () -> Unit) {
        try {
            // Checked before the action, so page callbacks that arrive while offline post the
            // not-connected error instead of updating state.
            if (!app.isConnected()) {
                throw LO1003ViewModel.LO1003Error.NotConnectedError
            }
            action()
        } catch (e: Exception) {
            when (e) {
                is LO1003ViewModel.LO1003Error.NotConnectedError -> postNotConnectedError()
                else -> postGenericError()
            }

            logUtils.reportError(e)
            e.printStackTrace()
        }
    }

    private fun updateSelectedBorrower() {
        // Asking for the co-borrower view when there is no co-borrower keeps the previous
        // selection.
        selectedBorrower = if (!inBorrowerView) {
            coBorrower ?: selectedBorrower
        } else {
            borrower
        }

        //If there are two borrowers, display a label indicating which one is currently selected
        borrowerLabel = coBorrower?.run {
            if (selectedBorrower == borrower) {
                "1 of 2 borrowers"
            } else if (selectedBorrower == coBorrower) {
                "2 of 2 borrowers"
            } else {
                null
            }
        }
    }

    /* WEBVIEW CALLBACKS */

    @JavascriptInterface
    fun borrowerInformationUpdated(payload: String) = runSafely {
        // A value of the wrong type, including JSON null, also keeps the current value, because
        // getOrDefault treats it like a missing key.
        val json = JSONObject(payload).run {
            // Fields missing from "borrower" keep the primary borrower's current values; a
            // missing "borrower" object fails the whole update.
            Borrower(
                name = this.getJSONObject("borrower").getOrDefault("name", borrower.name),
                type = BorrowerType.BORROWER,
                email = StringUtils.nullIfEmpty(this.getJSONObject("borrower").getOrDefault("email", borrower.email)),
                phone = StringUtils.nullIfEmpty(this.getJSONObject("borrower").getOrDefault("phone", borrower.phone)),
                appUserGuid = StringUtils.nullIfEmpty(this.getJSONObject("borrower").getOrDefault("appUserGuid", borrower.appUserGuid)),
            ) to try {
                // A missing coBorrower object or name removes any existing co-borrower, and the
                // co-borrower's email and phone default to null rather than to old values.
                Borrower(
                    name = this.getJSONObject("coBorrower").getString("name"),
                    type = BorrowerType.CO_BORROWER,
                    email = this.getJSONObject("coBorrower").getOrDefault<String?>("email", null),
                    phone = this.getJSONObject("coBorrower").getOrDefault<String?>("phone", null),
                )
            } catch (e: JSONException) {
                null
            }
        }

        // Both are assigned before updateSelectedBorrower, so the selection and label are rebuilt
        // from the new pair and the current inBorrowerView.
        borrower = json.first
        coBorrower = json.second
        updateSelectedBorrower()
    }

    @JavascriptInterface
    fun currentBorrowerChanged(payload: String) = runSafely {
        JSONObject(payload).run {
            // A missing or unreadable field falls back to whether the current selection is the
            // primary borrower, which leaves the view as it was.
            inBorrowerView = try {
                this.getBoolean("inBorrowerView")
            } catch (e: JSONException) {
                selectedBorrower.type == BorrowerType.BORROWER
            }

            updateSelectedBorrower()
        }
    }

    @JavascriptInterface
    fun formHasBeenSubmitted(payload: String) = runSafely {
        val submitted = JSONObject(payload).run {
            getBoolean("success")
        }

        // Only ever set to true here; a failed submission leaves the flag unchanged.
        if (submitted) {
            formSubmitted = true
        }
    }

    @JavascriptInterface
    fun formSavedResult(payload: String) = runSafely {
        JSONObject(payload).run {
            val savedSuccessfully = getBoolean("success")

            // The callback runs whether or not the save succeeded, and the flags are set before
            // any failure is thrown.
            formSavedCallback()
            formSaved = savedSuccessfully
            hasUnsavedChanges = !savedSuccessfully

            if (!savedSuccessfully) {
                // A non-blank message is thrown so that runSafely posts the generic error and
                // reports it; a missing message also throws, through getString.
                getString("message")?.takeIf { !it.isBlank() }?.let {
                    throw Exception(it)
                }
            }
        }
    }

    // region Logging

    @JavascriptInterface
    fun log(message: String) = runSafely {
        Logger2.log(message)
    }

    @JavascriptInterface
    fun logEvent(message: String) = runSafely {
        logUtils.logEvent(message)
    }

    // endregion

    @JavascriptInterface
    fun submitButtonClicked(payload: String) = runSafely {
        submitting.value = true
    }

    @JavascriptInterface
    fun valuesHaveChanged(payload: String) = runSafely {
        // Any payload starting with "true" counts as changed and anything else as unchanged;
        // either way, an earlier saved state is cleared.
        hasUnsavedChanges = payload.startsWith("true")
        formSaved = false
    }

    /* END WEBVIEW CALLBACKS */
}

// Returns the value for the key if it is present and of type T, otherwise the default
private inline fun <reified T> JSONObject.getOrDefault(key: String, default: T): T = try {
    // get throws JSONException for a missing key, and a value of the wrong type is turned into
    // one, so both return the default. For example, {"name": 5} read as a String gives the
    // default.
    val value = get(key)
    if (value !is T) throw JSONException("")
    value
} catch (e: JSONException) {
    default
}
