package util

import android.app.Activity
import app.di.providers.AnalyticsTracker
import timber.log.Timber

/** Logs an error no caller handles and reports it through the analytics tracker. */
fun Activity.logUnhandledError(tracker: AnalyticsTracker?, error: Throwable) {
    Timber.e(error, "Unhandled error in %s", javaClass.simpleName)
    tracker?.logError(error)
}
