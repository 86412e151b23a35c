package logging

import timber.log.Timber

/**
 * The app's debug log over Timber. Callers log through the companion (Logger2.log(...)) or through
 * the shared instance, which is also reached as tree and logger. A null throwable is ignored.
 */
class Logger2 private constructor() {

    fun log(message: String) {
        Timber.d(message)
    }

    fun logError(throwable: Throwable?) {
        throwable ?: return
        Timber.e(throwable)
    }

    companion object {
        @JvmStatic
        val instance: Logger2 = Logger2()

        @JvmStatic
        val tree: Logger2
            get() = instance

        @JvmStatic
        val logger: Logger2
            get() = instance

        fun log(message: String) = instance.log(message)

        @JvmStatic
        fun d(message: String) = instance.log(message)

        @JvmStatic
        fun debug(message: String) = instance.log(message)

        @JvmStatic
        fun warn(message: String) {
            Timber.w(message)
        }

        @JvmStatic
        fun error(throwable: Throwable?) = instance.logError(throwable)

        @JvmStatic
        fun e(throwable: Throwable?) = instance.logError(throwable)

        fun logError(throwable: Throwable?) = instance.logError(throwable)
    }
}
