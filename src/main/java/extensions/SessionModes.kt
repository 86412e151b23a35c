package extensions

import android.content.Context
import app.R

/**
 * Session modes the loan officer's home screen checks before creating launcher shortcuts.
 * A demo session is the sample account a visitor explores without signing in with their own
 * one; preview mode is a loan officer looking at the app as their borrowers see it.
 */
fun Context.isDemoSession(): Boolean =
    getSharedPreferences(SESSION_MODES, Context.MODE_PRIVATE).getBoolean(KEY_DEMO, false)

fun Context.isPreviewMode(): Boolean =
    getSharedPreferences(SESSION_MODES, Context.MODE_PRIVATE).getBoolean(KEY_PREVIEW, false)

/** Records the mode the current session runs in; signing out clears both. */
fun Context.setSessionModes(demo: Boolean, preview: Boolean) {
    getSharedPreferences(SESSION_MODES, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_DEMO, demo)
        .putBoolean(KEY_PREVIEW, preview)
        .apply()
}

/** The message shown when an action needs the network and there is none. */
fun Context.noConnectionMessage(): String = getString(R.string.no_connection_message)

private const val SESSION_MODES = "session_modes"
private const val KEY_DEMO = "demo_session"
private const val KEY_PREVIEW = "preview_mode"
