package errors

import app.di.providers.AnalyticsTracker
import timber.log.Timber

/**
 * Reports an error a screen could not recover from: it is written to the log and handed to the
 * analytics tracker's error report.
 */
fun handleError(logger: AnalyticsTracker, e: Throwable) {
    Timber.e(e)
    logger.logError(e)
}
