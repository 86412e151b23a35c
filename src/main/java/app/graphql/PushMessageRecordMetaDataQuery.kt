package app.graphql

import app.dashboard.fragment.PushMessageRecordMetaData
import app.graphql.adapter.PushMessageRecordMetaDataQueryResponseAdapter
import app.graphql.adapter.PushMessageRecordMetaDataQueryVariablesAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * loanGuid and loanAppGuid are nullable ID variables in document(), so both are f0_2 and either
 * may be left out.
 */
data class PushMessageRecordMetaDataQuery(
  val loanGuid: f0_2<String>,
  val loanAppGuid: f0_2<String>,
) : i0_2<PushMessageRecordMetaDataQuery.Data> {
  data class Data(
    val user: User?,
  ) : d0_2.a_2
  data class User(
    val push_message_record_service: Push_message_record_service,
  )
  data class Push_message_record_service(
    val __typename: String,
    val pushMessageRecordMetaData: PushMessageRecordMetaData,
  )
  companion object {
    /**
     * This selection must keep matching the data classes: __typename plus the fragment's
     * unread_count, total_count and subtitle.
     */
    fun document(): String =
        "query PushMessageRecordMetaData(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { user { push_message_record_service(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
  }
  override fun id(): String = "79d554793b2fcc6425f92d38c5b26abf3966bc48980717bd6fcd4fe85ea6362b"
  override fun c(): String = document()
  /**
   * Must stay equal to the operation name in document().
   */
  override fun name(): String = "PushMessageRecordMetaData"
  override fun b(): b_2<PushMessageRecordMetaDataQuery.Data> = d_2.d(
      PushMessageRecordMetaDataQueryResponseAdapter)
  override fun a(writer: g_2, customScalarAdapters: o_2): Unit =
      PushMessageRecordMetaDataQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters,
      this)
}
