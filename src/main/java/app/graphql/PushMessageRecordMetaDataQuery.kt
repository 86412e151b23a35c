/*
 * Describes a GraphQL query that reads the current user's push message record summary: an unread
 * count, a total count and a subtitle, optionally narrowed by loan or loan application. Apollo
 * serializes the two Optional variables, sends document(), and parses the reply into Data. In
 * Data, user may be null, but push_message_record_service under it is not.
 */
package app.graphql

import app.dashboard.fragment.PushMessageRecordMetaData
import app.graphql.adapter.PushMessageRecordMetaDataQueryResponseAdapter
import app.graphql.adapter.PushMessageRecordMetaDataQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid and loanAppGuid are nullable ID variables in document(), so both are Optional and either
 * may be left out.
 */
data class PushMessageRecordMetaDataQuery(
  val loanGuid: Optional<String>,
  val loanAppGuid: Optional<String>,
) : Query<PushMessageRecordMetaDataQuery.Data> {
  data class Data(
    val user: User?,
  ) : Query.Data
  data class User(
    val push_message_record_service: Push_message_record_service,
  )
  /**
   * The fragment's selected fields are parsed into pushMessageRecordMetaData, and __typename comes
   * from the same object.
   */
  data class Push_message_record_service(
    val __typename: String,
    val pushMessageRecordMetaData: PushMessageRecordMetaData,
  )
  companion object {
    /**
     * Both variables are declared as nullable ID, matching the Optional constructor parameters.
     * The fragment definition follows the operation in the same string.
     */
    fun document(): String =
        "query PushMessageRecordMetaData(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { user { push_message_record_service(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
  }
  override fun id(): String = "79d554793b2fcc6425f92d38c5b26abf3966bc48980717bd6fcd4fe85ea6362b"
  override fun document(): String = Companion.document()
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "PushMessageRecordMetaData"
  override fun adapter(): Adapter<PushMessageRecordMetaDataQuery.Data> = PushMessageRecordMetaDataQueryResponseAdapter.obj()
  /**
   * With Apollo's Optional, Absent and Present(null) are distinct, so leaving a variable out is
   * not the same as sending it as null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PushMessageRecordMetaDataQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters,
      this)
}
