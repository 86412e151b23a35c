package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.SSOData
import app.auth2.EnvironmentManager
import app.auth2.SessionRepository
import app.graphql.ResourceIds
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.ValueUtils
import app.ui.util.getAppId
import app.ui.util.getAppVersion
import databinding.AuthenticationMainBinding
import javax.inject.Inject

/**
 * Base of the server-driven sign-in screens. The server sends one [AuthenticationAttempt] per
 * step; a subclass shows it in [bindTo] (or [continueAttempt]), and the user's choice comes back
 * through [handleAttemptResult], which stores the chosen value on the attempt and sends it to the
 * server as the next step.
 */
abstract class AbstractAuthenticationMainActivity : com.ralmetia.core.controllers.SNAppCompatActivity() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var envCache: EnvironmentManager

    /** The classic screen's views; screens drawn with Compose leave it unset. */
    lateinit var binding: AuthenticationMainBinding

    /** Shows one attempt. */
    open fun bindTo(authAttempt: AuthenticationAttempt) {
    }

    /** Goes on with an attempt that is shown again, for example after a form check failed. */
    open fun continueAttempt(authAttempt: AuthenticationAttempt) {
        bindTo(authAttempt)
    }

    /** Shows the progress text of the step being sent, or hides it for null or empty. */
    abstract fun setCurrentStep(step: String?)

    /**
     * A null action does nothing. An action that asks for validation shows the attempt again when
     * its form is invalid. Otherwise the action's value is stored under its key (when it has one),
     * SSO opens the sign-on screen and contacting support writes an email to support; every other
     * action is sent to the server.
     */
    fun handleAttemptResult(authAttempt: AuthenticationAttempt, action: AuthenticationAction?) {
        if (action == null) return
        if (action.validate && !authAttempt.validateForm()) {
            continueAttempt(authAttempt)
            return
        }
        if (action.key.isNotEmpty()) {
            authAttempt.values[action.key] = action.value
        }
        if (action.customAction == "sso") {
            openSso(action.ssoSettings)
            return
        }
        if (action.customAction == "contact_support") {
            writeToSupport(authAttempt)
            return
        }
        setCurrentStep(action.progressText)
        sessionUtils.emitState(authAttempt)
    }

    private fun openSso(data: SSOData?) {
        data ?: return
        startActivity(Intent(this, SSOActivity::class.java).apply {
            putExtra("SSO_ENABLED", data.enabled)
            putExtra("SSO_LOGIN", data.loginURL)
            putExtra("SSO_REDIRECT", data.redirectURL)
        })
    }

    /** An email to support naming the attempt (its guid is the error code), the phone and the app. */
    private fun writeToSupport(authAttempt: AuthenticationAttempt) {
        val body = "Description of issue\n\n\n" +
            "Error code: ${authAttempt.getAuthGuid()}\n" +
            "Phone Type: ${ValueUtils.getDeviceName2()}\n" +
            "Phone OS: Android ${Build.VERSION.RELEASE}\n" +
            "App Version: ${getAppVersion(this)}\n" +
            "Activation Code: ${prefs.getStringValue(StringPref.ACTIVATION_CODE)}\n" +
            "Registration Code: ${prefs.getStringValue(StringPref.REGISTRATION_ACTIVATION_CODE)}\n" +
            "Device ID: ${prefs.getOrCreateDeviceId()}\n" +
            "App ID: ${getAppId(this)}\n"
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(cRes.getCustomString("support_email")))
            .putExtra(Intent.EXTRA_SUBJECT, "Support Request: Onboarding Issue")
            .putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(email, getString(ResourceIds.supportEmailChooserTitle)))
    }

    /** The attempt stream failed: the error is logged and shown, and the user starts over. */
    fun handleLoadError(error: Throwable) {
        error.printStackTrace()
        logUtils.logError(error)
        sessionUtils.clearCache()
        showError(error.message ?: getString(app.R.string.unknown_error))
    }

    fun showError(message: String?) {
        if (this::binding.isInitialized) {
            binding.errorText.text = message
            binding.errorText.visibility = View.VISIBLE
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    fun hideError() {
        if (this::binding.isInitialized) {
            binding.errorText.visibility = View.GONE
        }
    }
}

/** Forgets the finished sign-in attempt, so the next sign-in starts a new one; a stored session stays. */
internal fun SessionRepository.clearSession() = clearAuthGuid()

/** Forgets the sign-in attempt in progress, so the next request starts a new one. */
internal fun SessionRepository.clearCache() = clearAuthGuid()

/**
 * Keeps a link that arrived before sign-in, so it is acted on once the user is signed in. It is
 * kept in the session storage under "pending_link".
 */
internal fun SessionRepository.setPendingLink(link: String) = getStorage().put("pending_link", link)

internal fun SessionRepository.hasPendingAction(): Boolean = !getStorage().get("pending_link").isNullOrBlank()

/**
 * Acts on the kept link (an activation-code link binds the app to its lender) and forgets it.
 */
internal fun SessionRepository.handlePendingAction() {
    val link = getStorage().get("pending_link") ?: return
    getStorage().put("pending_link", null)
    handleDeepLink(link)
}

/**
 * The action a step that needs no input goes on with: its primary action.
 */
internal fun app.auth.AuthenticationState?.currentAction(): AuthenticationAction? = this?.primaryAction

/**
 * The buttons of a classic sign-in step: the primary action, then the additional ones except
 * contacting support, which has its own button.
 */
internal val app.auth.AuthenticationState.actions: List<AuthenticationAction>
    get() = listOfNotNull(primaryAction) + additionalActions.orEmpty().filter { it.customAction != "contact_support" }

/** The link under the form (such as a forgotten password): the secondary action. */
internal val app.auth.AuthenticationState.linkAction: AuthenticationAction?
    get() = secondaryAction

/** The contact-support action, when the step offers one. */
internal val app.auth.AuthenticationState.supportAction: AuthenticationAction?
    get() = additionalActions?.firstOrNull { it.customAction == "contact_support" }
