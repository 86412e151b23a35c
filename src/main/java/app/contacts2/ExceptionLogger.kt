/*
 * Forwards each throwable it is invoked with to the analytics tracker's logException.
 */
package app.contacts2

import app.di.providers.AnalyticsTracker

class ExceptionLogger(private val tracker: AnalyticsTracker): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        tracker.logException(it)
    }
}
