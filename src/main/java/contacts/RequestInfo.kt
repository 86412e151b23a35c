package contacts

/**
 * The status of a paged contacts request: loading, done, or failed with a message.
 */
data class RequestInfo(
    val status: Status,
    val message: String? = null
) {
    enum class Status { LOADING, SUCCESS, FAILED }

    val isLoading: Boolean get() = status == Status.LOADING

    companion object {
        val LOADING = RequestInfo(Status.LOADING)
        val SUCCESS = RequestInfo(Status.SUCCESS)
        fun error(message: String?) = RequestInfo(Status.FAILED, message)
    }
}
