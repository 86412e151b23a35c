package errors

/**
 * Reports that a page failed to load, at most once until [reset] is called, so a page that fails
 * on several resources raises one error.
 */
class LoadErrorNotifier(private val onFailed: () -> Unit) {
    @Volatile
    var hasFailed = false
        private set

    fun notifyFailed() {
        if (!hasFailed) {
            hasFailed = true
            onFailed()
        }
    }

    operator fun invoke() = notifyFailed()

    fun reset() {
        hasFailed = false
    }
}
