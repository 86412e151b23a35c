/*
 * Prints a throwable's stack trace, then passes it to the analytics tracker's error report.
 */
package app.loans

import app.di.providers.AnalyticsTracker

class CountiesErrorLogger(
    private val logUtils: AnalyticsTracker
): Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        e.printStackTrace()
        logUtils.reportError(e)
    }
}
