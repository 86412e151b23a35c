package app.dashboard.fragment

/**
 * The PushMessageRecordMetaData selection on PushMessageRecordService: how many push messages are
 * unread, how many there are in all, and the subtitle shown with them.
 */
data class PushMessageRecordMetaData(
    val unreadCount: Int?,
    val totalCount: Int?,
    val subtitle: String?
)
