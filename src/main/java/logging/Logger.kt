package logging

import timber.log.Timber

/**
 * Error logging for the base screens and view models. A null throwable is ignored.
 */
object Logger {
    @JvmStatic
    fun error(throwable: Throwable?) {
        throwable ?: return
        Timber.e(throwable)
    }

    /** Debug lines, such as the contents of a received push. */
    @JvmStatic
    val logger: Logger
        get() = this

    fun log(message: String) {
        Timber.d(message)
    }
}
