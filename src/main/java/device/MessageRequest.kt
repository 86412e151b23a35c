package device

/**
 * Body of the send-message call. The message goes to the loan or to the loan application, so only
 * one of the two ids is set.
 */
data class MessageRequest(
    val loan_id: String? = null,
    val loan_app_id: String? = null,
    val text: String
)
