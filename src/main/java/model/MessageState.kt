package model

/**
 * What the credit screens show about the last request: a heading, a message, and the error text
 * the request left (empty after a success). The error screen reads all three.
 */
class MessageState {
    var title: String = ""
    var message: String = ""
    private var errorDetail: String = ""

    // The error text under the names the screens check it by; empty means the request went through
    val status: String get() = errorDetail
    val errorText: String get() = errorDetail

    fun heading(): String = title
    fun message(): String = message
    fun detail(): String = errorDetail

    fun setHeading(text: String) { title = text }
    fun setErrorTitle(text: String) = setHeading(text)
    fun setErrorMessage(text: String) { message = text }

    /**
     * Sets the message and the error text together: a request reports its error here, and an
     * empty text marks success.
     */
    @JvmName("assignMessage")
    fun setMessage(text: String) {
        message = text
        errorDetail = text
    }
}
