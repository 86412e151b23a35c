/*
 * Fetches one chat channel with its users and a page of its most recent messages. All three
 * variables are Optional, and serializeVariables hands them to the variables adapter. The response
 * goes through the data adapter into Data, then Channel. Messages is not a plain node list but
 * wraps MessagesFragment, which adds pageInfo cursors and flags to the message nodes.
 */
package app.graphql

import app.dashboard.fragment.MessagesFragment
import app.graphql.adapter.GetChannelQueryDataAdapter
import app.graphql.adapter.GetChannelQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Every variable is nullable in DOCUMENT. For example, GetChannelQuery(Optional.Absent,
 * Optional.Present(20), Optional.Present(listOf("a", "b"))) sends guid as absent, messageFirst as
 * 20 and userGuids as ["a","b"], the latter passed on to chatUserGuids.
 */
data class GetChannelQuery(
  val guid: Optional<String?>,
  val messageFirst: Optional<Int?>,
  val userGuids: Optional<List<String>?>,
) : Query<GetChannelQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getChannel"
  override fun document(): String = DOCUMENT
  override fun adapter(): Adapter<Data> = GetChannelQueryDataAdapter.obj()
  override fun id(): String = OPERATION_ID
  /**
   * Whether each Optional is absent or present is decided by the generated variables adapter when
   * it writes the request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = GetChannelQueryVariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  data class Data(
    /**
     * Chat channel details
     */
    val channel: Channel?,
  ) : Query.Data

  /**
   * Chat channel details
   */
  data class Channel(
    val id: String,
    val guid: String,
    val displayName: String?,
    val previewText: String?,
    val unread: Boolean,
    val updatedAt: Date?,
    val users: List<User>?,
    /**
     * Associated ChannelMessages sorted by created date
     */
    val messages: Messages?,
  )

  /**
   * The fields match CreateChannelMutation.User, but it is a separate type, so values must be
   * mapped by hand to move between the two operations.
   */
  data class User(
    val guid: String,
    val name: String,
    val lastName: String,
    val fullName: String,
    val profileImageUrl: String?,
    val isMe: Boolean,
    val email: String?,
    val contactTypeFormatted: String?,
  )

  /**
   * Associated ChannelMessages sorted by created date
   */
  data class Messages(
    val __typename: String,
    val messagesFragment: MessagesFragment,
  )

  companion object {
    val OPERATION_ID: String = "c73b71e5635890cf836f40ed871d12013e89de7f032056b4a71b6c5ec962bc94"

    /**
     * The messages are ordered createdAt DESC and capped by messageFirst, so nodes come newest
     * first. Both fragment definitions are included because MessagesFragment spreads
     * ChatMessageDetails, and \" escapes the quotes around the order value.
     */
    val DOCUMENT: String = "query getChannel(${'$'}guid: ID, ${'$'}messageFirst: Int, ${'$'}userGuids: [String!]) { channel(guid: ${'$'}guid, chatUserGuids: ${'$'}userGuids) { id guid displayName previewText unread updatedAt users { guid name lastName fullName profileImageUrl isMe email contactTypeFormatted } messages: channelMessages(order: \"createdAt DESC\", first: ${'$'}messageFirst) { __typename ...MessagesFragment } } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }  fragment MessagesFragment on ChannelMessageConnectionWithTotalCount { pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...ChatMessageDetails } }"
  }
}
