/*
 * Provides an exception callback that discards every exception it receives.
 */
package app.loan.charges

/**
 * initialize() passes this as launchSafely's onError handler.
 */
internal object NoOpErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) { /* no-op */ }
}
