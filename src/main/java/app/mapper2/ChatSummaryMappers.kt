/*
 * Turns the answers of the push message queries and mark-as-read mutations into inbox counts and
 * changed message ids. Each response type nests the same metadata fragment under differently named
 * fields, so toChatSummary picks the path by the runtime type of data and hands the fragment, or
 * null, to the fragment-level toChatSummary. toMessageIds does the same for the two mutations.
 */
package app.mapper2

import app.dashboard.fragment.PushMessageRecordMetaData
import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PushMessageRecordMetaDataQuery
import app.graphql.PushMessageRecordsQuery
import app.messages.ChatSummary
import com.apollographql.apollo3.api.ApolloResponse

/**
 * The inbox counts carried by any of the push message operations; an answer without them gives
 * empty counts.
 */
fun ApolloResponse<*>.toChatSummary(): ChatSummary = when (val d = data) {
    is PushMessageRecordsQuery.Data -> d.user?.push_message_record_service?.pushMessageRecordMetaData.toChatSummary()
    is PushMessageRecordMetaDataQuery.Data -> d.user?.push_message_record_service?.pushMessageRecordMetaData.toChatSummary()
    is MarkAllPushMessageRecordsAsReadMutation.Data ->
        d.markAllPushMessageRecordsAsRead?.pushMessageRecordService?.pushMessageRecordMetaData.toChatSummary()
    is MarkPushMessageRecordsAsReadMutation.Data ->
        d.mark_push_message_records_as_read?.push_message_record_service?.pushMessageRecordMetaData.toChatSummary()
    else -> ChatSummary()
}

/**
 * Declared on a nullable receiver so each branch above can call it at the end of a safe-call
 * chain; a null fragment or null counts give 0, and the subtitle stays null.
 */
fun PushMessageRecordMetaData?.toChatSummary(): ChatSummary =
    ChatSummary(unreadCount = this?.unreadCount ?: 0, count = this?.totalCount ?: 0, subtitle = this?.subtitle)

/**
 * The ids of the messages a mark-as-read call changed; empty for any other answer.
 */
fun ApolloResponse<*>.toMessageIds(): List<String> = when (val d = data) {
    is MarkAllPushMessageRecordsAsReadMutation.Data -> d.markAllPushMessageRecordsAsRead?.updatedPushMessageRecordIds.orEmpty()
    is MarkPushMessageRecordsAsReadMutation.Data -> d.mark_push_message_records_as_read?.updated_push_message_record_ids.orEmpty()
    else -> emptyList()
}
