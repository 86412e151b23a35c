/*
 * Builds a MessagePage from one push message records response, reading the page info once and
 * stamping its cursor and next-page flag onto each message built from the nodes.
 */
package app.messages

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * One page of push message records. Every message carries the page's end cursor as messageId and
 * whether another page follows, so the last loaded message tells where to continue.
 */
class MessagePage(
    val messages: List<Message>,
    val hasNextPage: Boolean,
    val endCursor: String?,
) {
    companion object {
        fun fromResponse(response: ApolloResponse<PushMessageRecordsQuery.Data>): MessagePage {
            // Any null link in this chain leaves records null, which gives an empty page with
            // hasNextPage false and no cursor.
            val records = response.data?.user?.push_message_record_service?.pushMessageRecordList?.records
            val pageInfo = records?.pageInfo?.pageInfoDetails
            val hasNextPage = pageInfo?.hasNextPage ?: false
            val endCursor = pageInfo?.endCursor
            // Null nodes and nodes without details are dropped, so nodes [a, null, b] give two
            // messages; isRead is true whenever markedAsRead holds any value, and createdAt falls
            // back to 0.
            val messages = records?.nodes.orEmpty().mapNotNull { it?.pushMessageRecordDetails }.map { record ->
                Message(
                    id = record.id,
                    title = record.effectiveTitle,
                    body = record.message,
                    subtitle = record.fromUser?.name,
                    createdAt = record.createdAt?.time ?: 0L,
                    isRead = record.markedAsRead != null,
                    actionType = record.actionType,
                    loanGuid = record.loanGuid,
                    loanAppGuid = record.loanAppGuid,
                    contextTitle = record.contextTitle,
                    senderName = record.fromUser?.name,
                    messageId = endCursor,
                    hasNextPage = hasNextPage,
                    content = record.detail.orEmpty(),
                )
            }
            // The page keeps the same cursor and flag that its messages carry.
            return MessagePage(messages, hasNextPage, endCursor)
        }
    }
}
