package contacts

/**
 * Network side of a paged contacts request: the errors its page loads ran into.
 */
class NetworkController {

    /**
     * A failed page load of [contactType], with the server's or the client's [message].
     */
    data class Error(
        val contactType: ContactType?,
        val message: String,
        val cause: Throwable? = null
    ) {
        companion object {
            fun from(contactType: ContactType?, throwable: Throwable): Error =
                Error(contactType, throwable.message ?: throwable.javaClass.simpleName, throwable)
        }
    }
}
