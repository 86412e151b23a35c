package sdk.pendo.io

/**
 * Stand-in for the Pendo in-app analytics SDK, which is not available to this build. It sends
 * nothing anywhere: it only keeps the last session it was asked to start, so the app's code runs
 * unchanged.
 */
object Pendo {
    var visitorId: String? = null
        private set
    var accountId: String? = null
        private set
    var visitorData: Map<String, Any?> = emptyMap()
        private set
    var accountData: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any?>?, accountData: Map<String, Any?>?) {
        this.visitorId = visitorId
        this.accountId = accountId
        this.visitorData = visitorData ?: emptyMap()
        this.accountData = accountData ?: emptyMap()
    }
}
