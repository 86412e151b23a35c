/*
 * Holds one push message record, in which only id is required and the sender is kept as a nested
 * FromUser.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the PushMessageRecordDetails selection.
 */
data class PushMessageRecordDetails(
    val id: String,
    val effectiveTitle: String?,
    val message: String?,
    val actionType: String?,
    val detail: String?,
    val markedAsRead: String?,
    val createdAt: Date?,
    val fromUser: FromUser?,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val contextTitle: String?
) {
    /**
     * The sender of the message; both name and email may be null.
     */
    data class FromUser(
        val name: String?,
        val email: String?
    )
}
