/*
 * An Android activity that shows a two-page Compose sign-in pager and drives authentication
 * attempts through it. User actions from the UI go to handleAttemptResult. That method may first
 * run the entered credentials through envCache, then validates and stores the action value. It
 * then opens SSO, builds a support email, or hands the attempt to sessionUtils.emitState. Attempts
 * arriving from getAuthSubject go to continueAttempt, which can call handleAttemptResult again, so
 * control can loop between the two. pagerState is created during composition and later read by
 * continueAttempt. The scanned document is carried across activity recreation through the
 * saved-instance bundle.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.AuthenticationViewModel
import app.auth.SSOData
import app.auth2.EnvironmentManager
import app.auth2.SessionChangeRegistrar
import app.auth2.SessionRepository
import app.crop.SignInContent
import app.di.ComponentInjector
import app.di.providers.StatsReporter
import app.documents.ScanDocument
import app.graphql.ResourceIds
import app.loans.AppShortcuts
import app.messages2.NotificationChannels
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.theme.ThemedContainer
import app.ui.util.ValueUtils
import app.ui.util.findActivity
import app.ui.util.getAppId
import app.ui.util.getAppVersion
import app.ui.util.launchSafely
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.collect

class TabbedRalmeTiaMain : SNAppCompatActivity() {

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var globalApplication: GlobalApplication

    @Inject
    lateinit var appShortcuts: AppShortcuts

    @Inject
    lateinit var sessionChangeRegistrar: SessionChangeRegistrar

    @Inject
    lateinit var statsReporter: StatsReporter

    @Inject
    lateinit var notificationChannels: NotificationChannels

    @Inject
    lateinit var prefs: AppPreferences

    private var scanDocument: ScanDocument? = null
    private lateinit var pagerState: PagerState
    private val viewModel: AuthenticationViewModel by viewModels()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectTabbedRalmeTiaMain(this)
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithInit(savedInstanceState, false)
        setupComponent(GlobalApplication.appComponent())
        // Passing false lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ThemedContainer {
                // Assigned inside composition because rememberPagerState is composable;
                // continueAttempt's redirect branch needs this to have run.
                pagerState = rememberPagerState(pageCount = { 2 })

                SignInContent(
                    viewModel = viewModel,
                    pagerState = pagerState,
                    onClickPrivacyPolicy = { privacyPolicyURL: String ->
                        logUtils.trackEvent(
                            "privacy_policy",
                            mapOf("link" to privacyPolicyURL)
                        )
                        logUtils.logEvent("ONBOARD_privacy_policy_viewed")
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(privacyPolicyURL)
                            )
                        )
                    },
                    actOn = { attempt, action ->
                        attempt?.let { handleAttemptResult(it, action) }
                    },
                )
            }
        }
        // Collects on the main thread so continueAttempt can touch the UI; a failure in the stream
        // goes to logError instead of crashing the activity.
        lifecycleScope.launchSafely(Dispatchers.Main, {
            sessionUtils.getAuthSubject().collect { next ->
                continueAttempt(next)
            }
        }, {
            logError(it)
        })
    }

    private fun handleAttemptResult(attempt: AuthenticationAttempt, action: AuthenticationAction?) {
        // A null action ends handling here, which also ends the start-over recursion below when
        // startOverAction is null.
        if (action == null) return
        // A sign-in attempt is first run as a command with the entered email and password, unless
        // the user chose start over. A command the console answers (done or refused) is toasted and
        // ends the handling here; the attempt is never emitted.
        if (attempt.state == "auth_sign_in" && action.value != "start_over") {
            val commandResult =
                envCache.getOrPrompt(attempt.getEmail(), attempt.getPassword())
            if (commandResult.message != null) {
                // this may suffice. no further actions needed.
                Toast.makeText(this, commandResult.message, Toast.LENGTH_LONG).show()
                // Restarts by recursing with the start-over action; the toast is still shown and
                // the original attempt is not emitted.
                if (commandResult.requiresRestart) {
                    // just back to start over, gracefully
                    handleAttemptResult(attempt, attempt.globalActions?.startOverAction)
                }
                return
            }
            // otherwise pass the attempt through.
        }
        // Only when the action asks for validation and the form fails: the value is not stored and
        // the attempt is replayed through continueAttempt so its fields are shown again.
        if (action.validate && !attempt.validateForm()) {
            // form is invalid: process the current attempt again
            continueAttempt(attempt)
            return
        } else {
            // An empty key stores nothing; key "x" with value "y" sets values["x"] = "y".
            if (action.key.isNotEmpty()) {
                attempt.values[action.key] = action.value
            }
            // Every action that gets past validation marks the agreement as accepted.
            viewModel.updateAgreement(true)
        }

        // Only "sso" and "contact_support" stay local; every other customAction, including null,
        // emits the attempt.
        when (action.customAction) {
            "sso" -> openSsoActivity(action.ssoSettings)
            "contact_support" -> sendSupportEmail(attempt)
            else -> sessionUtils.emitState(attempt)
        }
    }

    private fun continueAttempt(attempt: AuthenticationAttempt) {
        when (attempt.state) {
            "init", "auth_sign_in", "new_input_email" -> {
                // On page 0, a new_input_email state is answered with the start-over action; on
                // other pages it falls through to applyAuthAttemptNames.
                if (attempt.state == "new_input_email" && viewModel.stateFlow.value.page == 0) {
                    attempt.globalActions?.startOverAction?.let {
                        handleAttemptResult(attempt, it)
                    }
                } else if (attempt.state == "init") {
                    // pick the action that matches the page currently shown
                    lifecycleScope.launch {
                        // After 300 ms, the page then shown picks the action. Page 0 uses
                        // secondaryAction and page 1 uses primaryAction; any other page emits
                        // nothing.
                        delay(300)
                        val actionToEmit = when {
                            viewModel.stateFlow.value.page == 0 -> attempt.globalActions?.secondaryAction
                            viewModel.stateFlow.value.page == 1 -> attempt.globalActions?.primaryAction
                            else -> null
                        }
                        actionToEmit?.let {
                            handleAttemptResult(attempt, it)
                        }
                    }
                } else if (attempt.state == "auth_sign_in") {
                    // Fills the view model from the attempt rather than acting on it.
                    viewModel.applyAuthAttemptFields(attempt)
                } else if (attempt.state == "new_input_email") {
                    viewModel.applyAuthAttemptNames(attempt)
                }
            }

            else -> {
                // A redirecting state scrolls the pager back to page 0 after 300 ms. Every other
                // state leaves for the next activity.
                if (attempt.stateDefinition?.redirect == true) {
                    // animate back to the first page
                    lifecycleScope.launch {
                        delay(300)
                        pagerState.animateScrollToPage(0)
                    }
                } else {
                    startActivity(
                        Intent(
                            this,
                            TabbedAuthenticationMainActivity::class.java
                        )
                    )
                    // Finishes this activity so Back does not return to the sign-in pager.
                    findActivity(this)?.finish()
                }
            }
        }
    }

    private fun openSsoActivity(data: SSOData?) {
        // Without SSO settings nothing is launched.
        data?.let {
            val intent = Intent(this@TabbedRalmeTiaMain, SSOActivity::class.java)
            intent.putExtra("SSO_ENABLED", data.enabled)
            intent.putExtra("SSO_LOGIN", data.loginURL)
            intent.putExtra("SSO_REDIRECT", data.redirectURL)
            startActivity(intent)
        }
    }

    private fun sendSupportEmail(authenticationAttempt: AuthenticationAttempt){
        // EXTRA_EMAIL expects an array of addresses, hence the one-element array.
        val emailAddress =
            arrayOf(cRes.getCustomString("support_email"))
        // Collects the attempt's guid, device, OS, app version, stored activation and registration
        // codes, device id and app id, so support can identify the failing onboarding.
        val bodyText: String?=(
                "Description of issue" + "\n"
                        + "\n"
                        + "\n"
                        + "Error code: " + authenticationAttempt.getAuthGuid() + "\n"
                        + "Phone Type: " + ValueUtils.getDeviceName2() + "\n"
                        + "Phone OS: " + "Android " + Build.VERSION.RELEASE + "\n"
                        + "App Version: " + getAppVersion(this) + "\n"
                        + "Activation Code: " + prefs.getStringValue(
                    StringPref.ACTIVATION_CODE
                ) + "\n"
                        + "Registration Code: " + prefs.getStringValue(
                    StringPref.REGISTRATION_ACTIVATION_CODE
                ) + "\n"
                        + "Device ID: " + prefs.getOrCreateDeviceId() + "\n"
                        + "App ID: " + getAppId(this) + "\n")
        // ACTION_SENDTO with a bare "mailto:" limits handlers to email apps; the chooser lets the
        // user pick one.
        val intent=Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Support Request: Onboarding Issue")
        intent.putExtra(Intent.EXTRA_TEXT, bodyText)

        startActivity(
            Intent.createChooser(
                intent,
                getString(ResourceIds.supportEmailChooserTitle)
            )
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores any scanned document saved below; the result may be null.
        scanDocument = ScanDocument.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Writes the document into the bundle before super saves the rest; nothing is written when
        // no document is held.
        scanDocument?.saveState(savedInstanceState)
        super.onSaveInstanceState(savedInstanceState)
    }
}
