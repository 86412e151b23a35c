package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import app.auth2.AuthUtils
import app.auth2.ConfigManager
import app.auth2.PasscodeStorage
import app.auth2.SessionRepository
import app.auth2.SessionStorage
import app.crop.passcodeScreen
import app.di.ComponentInjector
import app.ui.theme.AppTheme
import com.ralmetia.auth.utils.PasscodeTamperedException
import com.ralmetia.core.controllers.SNAppCompatActivity
import java.security.MessageDigest
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Unlocks the app with the user's passcode, or sets a new one.
 *
 * Extras: "initialAuthenticationState" (an [AuthenticationState] name; without it the screen asks
 * for the stored passcode, or for a new one when none is stored; PASSCODE_RESET from the launch screen with a passcode
 * stored and unlocked within [AuthUtils.AUTHENTICATION_TIMEOUT_MS] finishes unlocked at once), "allowExit" (shows Exit, default
 * true) and "showBack" (shows Back, default false). Any other extras (a shared document, a chat
 * channel) are handed back in the result intent.
 *
 * RESULT_OK means the passcode was entered correctly or a new one was stored. Wrong entries are
 * counted in [PasscodeStorage]; after [MAX_ATTEMPTS] of them, or "Forgot passcode?", the passcode
 * is removed and the user is signed out. The passcode is stored as its SHA-256 digest.
 */
class PasscodeActivity : SNAppCompatActivity() {

    enum class AuthenticationState {
        AUTHENTICATION_REQUIRED,
        AUTHENTICATION_FAILED,
        PASSCODE_RESET,
        PASSCODE_CONFIRM,
        PASSCODE_CONFIRM_INVALID
    }

    /**
     * What the screen shows for one stage: the title, the title while confirming a new passcode,
     * and whether the step may be skipped.
     */
    class PasscodeState(
        private val stage: AuthenticationState,
        private val title: String,
        private val confirmTitle: String,
        private val skippable: Boolean
    ) {
        fun stage(): AuthenticationState = stage
        fun title(): String = title
        fun confirmTitle(): String = confirmTitle
        fun isSkippable(): Boolean = skippable
    }

    /**
     * Reloads the session behind the lock. When no session is stored afterwards (it ended), the
     * user is sent to sign in; a failed request alone keeps the stored session.
     */
    inner class Presenter {
        suspend fun refresh() {
            sessionUtils.refreshSession(false).await()
            if (!sessionUtils.hasSession()) signOut()
        }
    }

    @Inject
    lateinit var passcodeStorage: PasscodeStorage

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var sessionChanges: ConfigManager

    private var current by mutableStateOf(PasscodeState(AuthenticationState.AUTHENTICATION_REQUIRED, "", "", false))
    private var failed by mutableIntStateOf(0)
    private var newPasscode: String? = null
    private val presenter = Presenter()

    override fun setupComponent(component: ComponentInjector) {
        component.injectPasscodeActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        val initial = intent.getStringExtra("initialAuthenticationState")
            ?.let { name -> AuthenticationState.values().firstOrNull { it.name == name } }
            ?: if (passcodeStorage.hasPassCode()) AuthenticationState.AUTHENTICATION_REQUIRED else AuthenticationState.PASSCODE_RESET
        // The launch screen (allowExit false) asks for no unlock within the unlock window after a good passcode: the
        // app stays unlocked; after the window it asks for the stored passcode. Change passcode (Account, Settings) asks for the new code.
        if (initial == AuthenticationState.PASSCODE_RESET && !intent.getBooleanExtra("allowExit", true) && passcodeStorage.hasPassCode() &&
            System.currentTimeMillis() - passcodeStorage.lastAuthentication <= AuthUtils.AUTHENTICATION_TIMEOUT_MS) {
            finishWith(RESULT_OK)
            return
        }
        moveTo(
            if (initial == AuthenticationState.PASSCODE_RESET && !intent.getBooleanExtra("allowExit", true) && passcodeStorage.hasPassCode())
                AuthenticationState.AUTHENTICATION_REQUIRED
            else initial
        )

        setContent {
            AppTheme {
                val state = current
                passcodeScreen(
                    title = if (state.stage() == AuthenticationState.PASSCODE_CONFIRM ||
                        state.stage() == AuthenticationState.PASSCODE_CONFIRM_INVALID)
                        state.confirmTitle()
                    else
                        state.title(),
                    onPasscodeEntered = PasscodeInputHandler(this),
                    state = state.stage(),
                    showBack = showBack(),
                    onReset = PasscodeResetAction(this),
                    isSkippable = state.isSkippable(),
                    retriesLeft = MAX_ATTEMPTS - failedAttempts(),
                    userImage = iconRes(),
                    allowExit = intent.getBooleanExtra("allowExit", true),
                    onExit = PasscodeDismissAction(this),
                    length = passcodeStorage.getPassCodeLength(),
                    onSkip = { skip() })
            }
        }

        lifecycleScope.launch {
            try {
                presenter().refresh()
            } catch (e: Exception) {
                logUtils.logError(e)
            }
        }
    }

    fun state(): PasscodeState = current

    fun showBack(): Boolean = intent.getBooleanExtra("showBack", false)

    fun failedAttempts(): Int = failed

    fun iconRes(): Int = app.R.drawable.passcode_lock

    fun presenter(): Presenter = presenter

    private fun moveTo(stage: AuthenticationState) {
        val creating = stage == AuthenticationState.PASSCODE_RESET ||
            stage == AuthenticationState.PASSCODE_CONFIRM ||
            stage == AuthenticationState.PASSCODE_CONFIRM_INVALID
        current = PasscodeState(
            stage = stage,
            title = getString(if (creating) app.R.string.passcode_create_title else app.R.string.passcode_enter_title),
            confirmTitle = getString(
                if (stage == AuthenticationState.PASSCODE_CONFIRM_INVALID) app.R.string.passcode_mismatch_title
                else app.R.string.passcode_confirm_title
            ),
            skippable = creating && !sessionStorage.getBoolean("company_requires_authentication")
        )
    }

    fun onPasscodeEntered(passcode: String) {
        when (current.stage()) {
            AuthenticationState.AUTHENTICATION_REQUIRED, AuthenticationState.AUTHENTICATION_FAILED -> {
                val stored = try {
                    passcodeStorage.getPassCode()
                } catch (e: PasscodeTamperedException) {
                    logUtils.logError(e)
                    handleError()
                    return
                }
                if (stored == null || MessageDigest.isEqual(stored, digest(passcode))) {
                    passcodeStorage.recordAuthentication()
                    finishWith(RESULT_OK)
                } else {
                    failed = passcodeStorage.incrementAuthCounter()
                    if (failed >= MAX_ATTEMPTS) {
                        signOut()
                    } else {
                        moveTo(AuthenticationState.AUTHENTICATION_FAILED)
                    }
                }
            }
            AuthenticationState.PASSCODE_RESET -> {
                newPasscode = passcode
                moveTo(AuthenticationState.PASSCODE_CONFIRM)
            }
            AuthenticationState.PASSCODE_CONFIRM, AuthenticationState.PASSCODE_CONFIRM_INVALID -> {
                if (passcode == newPasscode) {
                    passcodeStorage.setPassCode(digest(passcode))
                    passcodeStorage.recordAuthentication()
                    finishWith(RESULT_OK)
                } else {
                    moveTo(AuthenticationState.PASSCODE_CONFIRM_INVALID)
                }
            }
        }
    }

    /**
     * While a new passcode is being confirmed this starts over; while unlocking it is "Forgot
     * passcode?", which signs the user out.
     */
    fun onResetRequested() {
        when (current.stage()) {
            AuthenticationState.PASSCODE_RESET,
            AuthenticationState.PASSCODE_CONFIRM,
            AuthenticationState.PASSCODE_CONFIRM_INVALID -> {
                newPasscode = null
                moveTo(AuthenticationState.PASSCODE_RESET)
            }
            else -> signOut()
        }
    }

    /**
     * The stored passcode can't be read: it is removed and the user signs in again.
     */
    fun handleError() {
        signOut()
    }

    /**
     * Skipping keeps any passcode already stored; with one stored the app counts as unlocked.
     */
    private fun skip() {
        finishWith(if (passcodeStorage.hasPassCode()) RESULT_OK else RESULT_CANCELED)
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode, Intent().apply { intent.extras?.let { putExtras(it) } })
        finish()
    }

    private fun signOut() {
        passcodeStorage.clearPassCode()
        sessionChanges.reset()
        startActivity(Intent(this, RalmeTiaMain::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun digest(passcode: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(passcode.toByteArray(Charsets.UTF_8))

    companion object {
        const val MAX_ATTEMPTS = 4
    }
}
