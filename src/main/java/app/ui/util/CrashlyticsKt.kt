/*
 * Sends a throwable, a custom key (the receiver string is the value) or a log line to Crashlytics.
 */
package app.ui.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Throwable.recordException() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

fun String.setCrashKey(key: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, this)
}

fun String.logMessage() {
    FirebaseCrashlytics.getInstance().log(this)
}
