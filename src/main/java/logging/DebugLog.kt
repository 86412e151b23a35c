package logging

import timber.log.Timber

/**
 * Debug-only messages of the start-up screens.
 */
object DebugLog {
    @JvmStatic
    fun log(message: String?) {
        Timber.d(message)
    }
}
