/*
 * Describes the getChannelByChatUserGuids GraphQL query. The variables adapter writes out a single
 * required list of chat user guids, and the response is parsed into Data, which holds at most one
 * Channel. The Channel's fields arrive through the ChatChannelFragment spread and are stored in
 * the chatChannelFragment property.
 */
package app.graphql

import app.graphql.adapter.GetChannelByChatUserGuidsQueryDataAdapter
import app.graphql.adapter.GetChannelByChatUserGuidsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.MessageDetail

/**
 * chatUserGuids is not wrapped in Optional because the document types it as a required non-null
 * list of non-null strings.
 */
data class GetChannelByChatUserGuidsQuery(
  val chatUserGuids: List<String>,
) : Query<GetChannelByChatUserGuidsQuery.Data> {
  override fun adapter(): Adapter<Data> = GetChannelByChatUserGuidsQueryDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "61b498abf214489c871bc92c7af6d88dc4d2ccc9bf7bd04f46493fd9dbf1ebfb"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getChannelByChatUserGuids"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    GetChannelByChatUserGuidsQueryVariablesAdapter.serializeVariables(writer,
        customScalarAdapters, this)
  }

  /**
   * channel is nullable, so callers must handle a response in which no channel is returned.
   */
  data class Data(
    val channel: Channel?,
  ) : Query.Data

  /**
   * __typename sits beside the fragment data because the document selects it next to the
   * ChatChannelFragment spread.
   */
  data class Channel(
    val __typename: String,
    val chatChannelFragment: MessageDetail,
  )

  companion object {
    /**
     * The fragment definition follows the operation in the same string so that the
     * ChatChannelFragment spread can be resolved. The \$ escapes keep $chatUserGuids literal in
     * the sent text.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query getChannelByChatUserGuids(\$chatUserGuids: [String!]!) { channel(chatUserGuids: \$chatUserGuids) { __typename ...ChatChannelFragment } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
  }
}
