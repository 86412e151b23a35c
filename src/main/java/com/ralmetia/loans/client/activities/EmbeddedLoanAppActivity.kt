/*
 * Hosts a loan application web page in a WebView and reacts to its navigation and JavaScript
 * callbacks. onCreate picks one of two layouts by the "borrower_1003_v2_enabled" flag and, for the
 * v2 layout, sets up Compose content for the exit dialog, contact sheet, PDF viewer and toolbar.
 * For logged-in users it then configures the WebView clients and fetches the loan app URL from
 * LoanAppManager. It hands the URL to bindToURL, which appends exit and submit callback URLs and
 * loads the page with an auth header. Page start, finish and progress pass through LoanViewModel
 * LiveData into updateLoadingVisibility and updateProgress, and guids read from page URLs go
 * through loanGuidLiveData into saveLoanContext. The submit callback URL runs routeToNextStep,
 * which reloads the app, logs the submission and routes onward.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.bridge.JsBridgeBase
import app.graphql.BorrowerContextCheckQuery
import client.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import components.ActionDialog
import components.AvatarScaffold
import app.avatar.CloseIconButton
import app.avatar.FieldAdapter
import contacts.ContactID
import contacts.ContactType
import contacts.LOProfile
import app.preview3.ContactScreen
import app.borrower.AppDatabase
import databinding.ActivityEmbeddedLoanAppBinding
import databinding.ActivityEmbeddedLoanAppV2Binding
import designsystem.R as DesignR
import app.di.ComponentInjector
import app.ui.util.fastLazy
import app.ui.util.getErrorMessage
import app.ui.util.hide
import app.ui.util.isLoggedIn
import app.ui.util.makeInvisible
import app.ui.util.launchCustomTab as openCustomLink
import app.ui.util.show
import app.ui.util.showMessageDialog
import extensions.updateValue
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.review.list.DocEventListener
import livedata.createMutableLiveData
import app.loan.LoanViewModel
import app.loan.LoanKey
import mappers.IdMappers
import app.mapper2.toAction
import app.loans.HomeActivityRouter
import api.ApiClients
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.pdfviewer.PdfScreen
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.profile.ProfileRepository
import app.data.loans.LoanAppManager
import app.auth2.SessionStorage as AppSessionStorage
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer

/**
 * As a DocEventListener, onLoanAppDone ignores its argument and always sets RESULT_OK and
 * finishes.
 */
class EmbeddedLoanAppActivity : SNAppCompatActivity(), DocEventListener {

    @Inject
    lateinit var loanAppsRepo: LoanAppManager
    @Inject
    lateinit var myLoanActivityResolver: HomeActivityRouter
    @Inject
    lateinit var sessionStorage: AppSessionStorage
    @Inject
    lateinit var prefs: AppPreferences
    @Inject
    lateinit var snServiceProvider: ApiClients
    @Inject
    lateinit var loProfileProvider: ProfileRepository
    /**
     * Set in onCreate from getCustomTabsReady; openCustomTab subscribes to it again on each call,
     * so it must be set before any OAuth URL is intercepted.
     */
    private lateinit var customTabService: Single<Boolean>

    /**
     * Holds the latest loan guid seen in a page URL; its observer saves the loan context, and
     * routeToNextStep falls back to its value when the loaded app has no guid.
     */
    private val loanGuidLiveData: MutableLiveData<String> = createMutableLiveData()
    private val loanViewModel: LoanViewModel by viewModels()
    private lateinit var binding: ActivityEmbeddedLoanAppBinding
    /**
     * Only one of binding and bindingV2 is initialized, chosen by borrowerV2Enabled, and each
     * access shown checks that flag first.
     */
    private lateinit var bindingV2: ActivityEmbeddedLoanAppV2Binding
    private lateinit var webView: WebView
    /**
     * Read once at the start of onCreate; it selects the layout, the back handling and the loading
     * overlay.
     */
    private var borrowerV2Enabled: Boolean = false

    /**
     * Null when the extra is absent; it is passed as is to getLoanApp and logSubmission.
     */
    private val abstractLoanId: LoanKey? by fastLazy {
        intent.getParcelableExtra<LoanKey>("abstract_loan_id")
    }

    /**
     * When true the toolbar gets a title, no JavaScript bridge is added, the page is not asked to
     * hide its toolbar, and the step progress bar is left alone.
     */
    private val loanAppDetails: Boolean by lazy {
        intent.getBooleanExtra("IS_LOAN_APP_DETAILS", userPermissions.defaultLoanAppDetails())
    }

    /**
     * Compose state read by dialogContainer; set only in routeToNextStep on the v2 path once every
     * phase is complete, it shows the contact sheet and changes back handling.
     */
    private var submitted by mutableStateOf(false)
    /**
     * Set true by the close icon and by back with no PDF open; cleared by the dialog's decline and
     * dismiss actions.
     */
    private var loading by mutableStateOf(false)


    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectEmbeddedLoanAppActivity(this)
    }

    /**
     * Runs only for a current user with the "loan_context" feature; the Apollo query runs in
     * lifecycleScope, its response is mapped by toAction, and a non-null result is saved to
     * AppDatabase. An empty guid from routeToNextStep is sent unchanged.
     */
    fun saveLoanContext(guid: String) {
        if (userPermissions.hasCurrentUser() && userPermissions.isFeatureEnabled("loan_context")) {
            val db = AppDatabase.getInstance(application)
            lifecycleScope.launch {
                val loanContext =
                    snServiceProvider.apolloClient.query(
                        BorrowerContextCheckQuery(
                            appUserGuid = IdMappers.toInput(userPermissions.currentUser.guid),
                            loanAppGuid = IdMappers.toInput(guid)
                        )
                    ).execute().toAction()
                // Cache the returned loan context
                loanContext?.let { db.save(it) }
            }
        }
    }

    override fun onLoanAppDone(done: Boolean) {
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // WebView history is used first, so the v2 exit rules apply only on the first page of the
        // history.
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (borrowerV2Enabled) {
            if (submitted) {
                startActivity(Intent(this@EmbeddedLoanAppActivity, myLoanActivityResolver.activityClass))
                finish()
            } else if (loanViewModel.pdfUrl.value.isNullOrEmpty()) {
                // This flag drives the exit confirmation dialog in dialogContainer, not the
                // loading overlay, which follows loanViewModel.loading.
                loading = true
            } else {
                loanViewModel.clearPdfUrl()

            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        borrowerV2Enabled = userPermissions.isFeatureEnabled("borrower_1003_v2_enabled")

        // Sets the open transition before any content is shown.
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)

        if (borrowerV2Enabled) {
            bindingV2 = ActivityEmbeddedLoanAppV2Binding.inflate(LayoutInflater.from(this))
            setContentView(bindingV2.root)
        } else {
            binding = ActivityEmbeddedLoanAppBinding.inflate(LayoutInflater.from(this))
            setContentView(binding.root)
        }

        // force documents to refresh
        prefs.setFlag(BoolPref.FORCE_DOCUMENT_REFRESH, true)
        customTabService = getCustomTabsReady()
        // Only the loan app details mode gets a title; otherwise the toolbar title is an empty
        // string.
        val toolbarTitle = if (loanAppDetails) {
            getString(R.string.loan_app_details_title)
        } else {
            ""
        }
        // The permission helper toolbar belongs to the legacy layout; the v2 layout builds its
        // toolbar in Compose below.
        if (!borrowerV2Enabled) {
            createPermissionHelper()
                .toolbar()
                .title(toolbarTitle)
                .commit()
        }
        if (borrowerV2Enabled) {

            // This content recomposes whenever submitted or loading changes; submitted wins when
            // both are true, and with neither set nothing is drawn.
            bindingV2.dialogContainer.setContent {
                if (submitted) {
                    hide(bindingV2.toolbarContainer)
                    ThemedContainer.ThemedSurface {
                        // Without a stored profile, a placeholder LOProfile keyed by a SERVICER
                        // ContactID is shown.
                        ContactScreen.ContactSheet(
                            loProfile = loProfileProvider.profile ?: LOProfile(ContactID(ContactType.SERVICER)),
                            showSNLabel = userPermissions.isFeatureEnabled("sn_watermark_enabled"),
                            closeApp = {
                                val closeAppIntent =
                                    Intent(
                                        this@EmbeddedLoanAppActivity,
                                        myLoanActivityResolver.activityClass
                                    )
                                closeAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(closeAppIntent)
                                finish()
                            }
                        )
                    }
                } else if (loading) {
                    ThemedContainer.ThemedSurface {
                        ActionDialog(
                            type = FieldAdapter.DEFAULT,
                            title = bindingV2.dialogContainer.context.getString(R.string.exit_dialog_title),
                            body = bindingV2.dialogContainer.context.getString(R.string.exit_dialog_body),
                            declineBtnText = bindingV2.dialogContainer.context.getString(R.string.exit_dialog_decline),
                            approveBtnText = bindingV2.dialogContainer.context.getString(R.string.exit_dialog_approve),
                            approveBtnAction = {
                                webView.loadUrl("javascript: window.customForm.saveFormDef()")
                                val i =
                                    Intent(this@EmbeddedLoanAppActivity, myLoanActivityResolver.activityClass)
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(i)
                                finish()
                            },
                            declineBtnAction = { loading = false },
                            onDismiss = {
                                loading = false
                            }
                        )
                    }
                }
            }
            val pdfContainer = bindingV2.pdfContainer
            // Each pdfUrl emission replaces the content; the viewer slides in for a non-empty URL,
            // and its close button clears the URL, which slides it out.
            loanViewModel.pdfUrl.observe(this) { pdfURL ->
                pdfContainer.setContent {
                    ThemedContainer.ThemedSurface {
                        AnimatedVisibility(
                            visible = !pdfURL.isNullOrEmpty(),
                            enter = slideInVertically { it },
                            exit = slideOutVertically { it }
                        ) {
                            PdfScreen(
                                title = "",
                                url = pdfURL,
                                showDownload = false,
                                showShare = true,
                                showClose = true,
                                onClose = { loanViewModel.clearPdfUrl() }
                            )
                        }
                    }
                }
            }

            show(bindingV2.toolbarContainer)
            bindingV2.toolbarContainer.setContent {
                ThemedContainer.ThemedSurface {
                    rememberSystemUiController().setSystemBarsColor(
                        color = AppTheme.colors.primary,
                        darkIcons = true
                    )
                    AvatarScaffold(
                        showBackButton = true,
                        navigationIcon = { tint -> CloseIconButton(tint) { loading = true } },
                        title = {})
                }
            }
        } else {
            binding.toolbar.navigationIcon.apply {
                this.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@EmbeddedLoanAppActivity,
                        DesignR.drawable.ic_toolbar_navigation
                    )?.apply {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other users of the same resource.
                        mutate()
                        setTint(
                            ContextCompat.getColor(
                                this@EmbeddedLoanAppActivity,
                                DesignR.color.toolbar_icon_tint
                            )
                        )
                    }
                )
            }
            show(binding.toolbar.navigationIcon)
        }

        // A logged-out user sees an error and the screen closes before the rest of setup,
        // including the loan app request.
        if (!isLoggedIn(this)) {
            Toast.makeText(this, getErrorMessage(this), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Every new guid posted from onPageStarted triggers a loan context save.
        loanGuidLiveData.observe(this) {
            saveLoanContext(it)
        }

        // Assigned only after the login check, so later setup and callbacks use the WebView of the
        // inflated layout.
        webView = if (borrowerV2Enabled) bindingV2.webView else binding.webView
        webView.settings.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            setAllowContentAccess(true)
            domStorageEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Paired with showLoading in onPageStarted, so the overlay is shown from page
                // start to page finish.
                loanViewModel.hideLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (userPermissions.hasCurrentUser() && userPermissions.isFeatureEnabled("loan_context")) {
                    // The guid is read from the view's current URL, not from the url argument. A
                    // page without a guid parameter posts nothing.
                    val loanId = Uri.parse(view?.url).getQueryParameter("guid")
                    if (loanId != null) loanGuidLiveData.updateValue(loanId)
                }
                // Runs on every page start, whether or not a guid was found.
                loanViewModel.showLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                resourceRequest: WebResourceRequest,
                error: WebResourceError
            ) {
                // These are WebViewClient error codes, reachable unqualified inside the subclass.
                val errorKinds = arrayOf(
                    ERROR_TIMEOUT,
                    ERROR_CONNECT,
                    ERROR_HOST_LOOKUP
                )
                // Only timeout, connection and host lookup errors of the main frame show the
                // dialog and hide the page. Any other load error is ignored here. Dismissing the
                // dialog runs the normal back handling.
                if (resourceRequest.isForMainFrame && errorKinds.contains(error.errorCode)) {
                    showMessageDialog(this@EmbeddedLoanAppActivity) {
                        onBackPressed()
                    }
                    // The WebView is made invisible so the failed page stays hidden behind the
                    // dialog.
                    view?.makeInvisible()
                }
            }

            // Handles the exit and submit callback URLs; Finicity OAuth pages are opened in a custom tab
            private fun handleUrl(newUrl: String): Boolean {
                return when {
                    newUrl == "ralmetia://loan_app_exit" -> {
                        finish()
                        true
                    }

                    newUrl == "ralmetia://loan_app_submit" -> {
                        routeToNextStep()
                        true
                    }

                    (newUrl.contains("https://connect.finicity.com") &&
                            newUrl.contains("/oauth/")) ||
                            (userPermissions.isFeatureEnabled("mobile_finicity_chase_oath_update") &&
                                    newUrl.contains("finicity.com") && newUrl.contains("/oauth2/"))
                    -> {
                        // The OAuth page opens in a custom tab instead of the WebView.
                        openCustomTab(newUrl)
                        true
                    }

                    else -> {
                        // Any other URL loads normally in the WebView.
                        false
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Only the request-based overload is overridden, so handleUrl sees the full URL of
                // each request.
                val newUrl = request.url.toString()
                return handleUrl(newUrl)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress from 0 to 100 goes to the page LiveData, which reaches updateProgress.
                loanViewModel.setPage(newProgress)
            }
        }
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)


        loanViewModel.loading.observe(this) { enable ->
            updateLoadingVisibility(enable)
        }
        loanViewModel.page.observe(this) { percentage ->
            updateProgress(percentage)
        }
        // The multi-loan flag picks the URL source; both results are delivered on the main thread
        // to bindToURL, errors go to handleError, and the completion callback logs an unknown
        // error.
        if (intent.getBooleanExtra("for_multi_loan_app", false)) {
            addDisposable(loanAppsRepo.getMultiLoanAppUrl(sessionStorage.currentUser.guid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindToURL, ::handleError) { logUnknownError() }
            )
        } else {
            // The request passes false where routeToNextStep passes true, and only the embedded
            // URL of the result is kept.
            addDisposable(loanAppsRepo.getLoanApp(abstractLoanId, false)
                .map { it.embeddedUrl }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindToURL, ::handleError) { logUnknownError() }
            )
        }
    }


    /**
     * A null value counts as false, so the overlay hides; in v2 the spinner content is set again
     * on each call.
     */
    private fun updateLoadingVisibility(enable: Boolean?) {
        if (borrowerV2Enabled) {
            bindingV2.loadingOverlay.visibility = if (enable == true) View.VISIBLE else View.GONE
            bindingV2.loadingOverlay.setContent { CircularProgressIndicator() }
        } else {
            binding.loadingOverlay.visibility = if (enable == true) View.VISIBLE else View.GONE
        }

        if (!loanAppDetails && !borrowerV2Enabled) {
            // The step progress bar is hidden while loading and shown otherwise, only for the
            // legacy layout outside details mode.
            binding.toolbar.stepProgress.visibility = if (enable == true) View.GONE else View.VISIBLE
        }
    }

    private fun updateProgress(newProgress: Int?) {
        if (!borrowerV2Enabled) {
            // A null progress value resets the bar to 0.
            binding.progressBar.progress = newProgress ?: 0
        }
    }

    /**
     * Runs on the submit callback URL; it shows loading, reloads the app with true, and logs the
     * submission. An error from either call hides loading and finishes the activity.
     */
    private fun routeToNextStep() {
        loanViewModel.showLoading()
        val getAppNow = loanAppsRepo.getLoanApp(abstractLoanId, true)
        val logSubmitted = loanAppsRepo.logSubmission(abstractLoanId)
            .toSingleDefault(Unit).toMaybe()
        addDisposable(Maybes.zip(getAppNow, logSubmitted) { app, _ -> app }
            .subscribe({ app ->
                loanViewModel.hideLoading()
                val guid =
                    app.loanId?.guid ?: loanGuidLiveData.value ?: ""
                saveLoanContext(guid)
                // With 2 of 3 phases done the BEGIN layout opens with the phase number and this
                // activity stays open; with 3 of 3 the finish path runs.
                if (app.completedPhaseCount < app.totalPhases) {
                    val intent = Intent(this, myLoanActivityResolver.activityClass)
                    intent.putExtra("LAYOUT_TYPE", LayoutType.BEGIN)
                    intent.putExtra("abstract_loan_id", app.status)
                    intent.putExtra("phase_number", app.phaseNumber)

                    this.startActivity(intent)
                } else {
                    if (borrowerV2Enabled) {
                        // The v2 path does not navigate here; setting submitted shows the contact
                        // sheet, whose close action leaves.
                        submitted = true
                    } else {
                        val intent = Intent(this, myLoanActivityResolver.activityClass)
                        intent.putExtra("LAYOUT_TYPE", LayoutType.FINISH)

                        intent.putExtra("show_feedback_banner", true)

                        this.startActivity(intent)
                        finish()
                    }
                }
            },
                { _ ->
                    loanViewModel.hideLoading()
                    finish()
                })
        )
    }

    /**
     * Load a url into the webView
     */
    private fun bindToURL(s: String) {
        // The bridge is registered as "webkit" before loadUrl, so the page can call it once
        // loaded; details mode gets no bridge.
        if (!loanAppDetails) {
            webView.addJavascriptInterface(
                JavascriptBridge(),
                "webkit"
            )
        }
        // The token stored in session storage is sent as an Authorization header on this first
        // load only.
        val authHeaders: Map<String, String> = mapOf(
            "Authorization" to "Token token=${
                sessionStorage.getString("token")
            }"
        )
        // An unparsable URL gives null, and then nothing is loaded.
        val parsedUrl = s.toHttpUrlOrNull()
        if (parsedUrl != null) {
            val urlAppendVars = parsedUrl.newBuilder()
                .addEncodedQueryParameter("exitUrl", "ralmetia://loan_app_exit")
                .addEncodedQueryParameter("submitUrl", "ralmetia://loan_app_submit")
            if (!loanAppDetails) {
                urlAppendVars.addEncodedQueryParameter("hideToolbar", "true")
            }
            val url = urlAppendVars.build().toString()
            webView.loadUrl(url, authHeaders)
        }
    }

    /**
     * Sent as the LAYOUT_TYPE extra to the router activity; BEGIN and FINISH are the values used
     * here.
     */
    enum class LayoutType {
        BEGIN,
        FINISH,
        UNDEFINED
    }

    /**
     * contains the JavaScript function names that can be called from JavaScript.
     */
    inner class JavascriptBridge : JsBridgeBase() {
        /**
         * A JavascriptInterface method runs on a WebView thread, not the main thread; message is
         * parsed with toInt, so non-numeric text throws inside runSafely.
         */
        @JavascriptInterface
        fun postProgressPercentage(message: String) {
            runSafely {
                if (!borrowerV2Enabled) {
                    binding.toolbar.stepProgress.progress = message.toInt()
                }
            }
        }

        @JavascriptInterface
        fun showPDF(url: String) {
            runSafely {
                if (url.startsWith("\"")) {
                    loanViewModel.setPdfUrl(url.removeSurrounding("\""))
                } else {
                    loanViewModel.setPdfUrl(url)
                }
            }
        }
    }

    /**
     * Each call subscribes to customTabService and passes its Boolean to the custom tab launcher;
     * errors are only printed.
     */
    fun openCustomTab(urlString: String) {
        addDisposable(customTabService.subscribe({
            openCustomLink(urlString, null, it)
        }, Throwable::printStackTrace))
    }

    companion object
}
