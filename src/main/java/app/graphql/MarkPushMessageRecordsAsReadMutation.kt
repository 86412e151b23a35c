/*
 * Describes the MarkPushMessageRecordsAsRead GraphQL mutation for an Apollo client. The
 * constructor fields are its variables, and MarkPushMessageRecordsAsReadMutationSerializer writes
 * them as JSON. MarkPushMessageRecordsAsReadAdapter reads the reply into Data. The reply lists the
 * record ids the server updated and the push message service's metadata after the change, read
 * through the PushMessageRecordMetaData fragment. id(), document() and name() return companion
 * constants, so they are the same for every instance.
 */
package app.graphql

import app.dashboard.fragment.PushMessageRecordMetaData
import app.graphql.adapter.MarkPushMessageRecordsAsReadAdapter
import app.graphql.adapter.MarkPushMessageRecordsAsReadMutationSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * ids is required and its items are non-null ([ID!]!). The other three variables are Optional, so
 * each can be left unset or sent as null.
 */
data class MarkPushMessageRecordsAsReadMutation(
  val ids: List<String>,
  val markAsRead: Optional<Boolean?>,
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
) : Mutation<MarkPushMessageRecordsAsReadMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Roots the response at a field named data of type Mutation, where the query classes here use
   * Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarkPushMessageRecordsAsReadMutationSerializer.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MarkPushMessageRecordsAsReadAdapter.obj()

  /**
   * The mutation result is nullable, so callers must handle a reply that carries no result object.
   */
  data class Data(
    val mark_push_message_records_as_read: Mark_push_message_records_as_read?,
  ) : Mutation.Data

  data class Mark_push_message_records_as_read(
    val updated_push_message_record_ids: List<String>,
    val push_message_record_service: Push_message_record_service,
  )

  /**
   * Holds __typename beside the spread fragment's fields: unread_count, total_count and subtitle.
   */
  data class Push_message_record_service(
    val __typename: String,
    val pushMessageRecordMetaData: PushMessageRecordMetaData,
  )

  companion object {
    const val OPERATION_ID: String =
        "f4723394a8fe186d0eba398c118fd21aaae8dbf3fa525358c15bd10f4750bcf8"

    /**
     * The variable markAsRead feeds the mark_as_read argument, and ids feeds
     * push_message_record_ids. The other two keep their names.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation MarkPushMessageRecordsAsRead(${'$'}ids: [ID!]!, ${'$'}markAsRead: Boolean, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { mark_push_message_records_as_read(push_message_record_ids: ${'$'}ids, mark_as_read: ${'$'}markAsRead, loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { updated_push_message_record_ids push_message_record_service { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"

    const val OPERATION_NAME: String = "MarkPushMessageRecordsAsRead"
  }
}
