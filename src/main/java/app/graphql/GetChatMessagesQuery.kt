/*
 * Describes one page of a channel's chat messages as an Apollo query.
 * GetChatMessagesVariablesAdapter writes the three optional variables, and
 * GetChatMessagesDataAdapter parses the reply into ChatMessagesData, while document() supplies the
 * text from the companion. Messages come newest first, and a caller reads further pages by passing
 * the previous page's endCursor as after.
 */
package app.graphql

import app.dashboard.fragment.ChannelConnection
import app.graphql.adapter.GetChatMessagesDataAdapter
import app.graphql.adapter.GetChatMessagesVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Data-class equality covers all three variables, so two instances with the same guid, after and
 * pageSize compare equal. Leaving pageSize absent lets the document's default of 30 apply.
 */
public data class GetChatMessagesQuery(
  public val guid: Optional<String?>,
  public val after: Optional<String?>,
  public val pageSize: Optional<Int?>,
) : Query<GetChatMessagesQuery.ChatMessagesData> {
  /**
   * Delegates to the adapter, which decides how Absent and Present(null) variables are written.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetChatMessagesVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<ChatMessagesData> = GetChatMessagesDataAdapter.obj()

  public override fun document(): String = ChatMessagesDocument.getDocument()

  public override fun id(): String = "2c949a55c6efe62355c01d7521a789a5f1139c1cc4b761c553e2e09c542f5534"

  /**
   * Describes the response root as a field named data of type Query, which Apollo takes as its
   * starting point when walking the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun name(): String = "getChatMessages"

  public data class ChatMessagesData(
    public val channel: Channel?,
  ) : Query.Data {
    // String form uses the GraphQL type name.
    public override fun toString(): String = "Data(channel=$channel)"
  }

  /**
   * guid is non-null, but messages may be null even when the channel exists.
   */
  public data class Channel(
    public val guid: String,
    public val messages: ChatMessagesPage?,
  )

  /**
   * Carries the aliased channelMessages result: its __typename plus the ChatMessagePagingFragment
   * fields, parsed into ChannelConnection.
   */
  public data class ChatMessagesPage(
    public val __typename: String,
    public val chatMessagePagingFragment: ChannelConnection,
  ) {
    // String form uses the GraphQL field name.
    public override fun toString(): String =
      "Messages(__typename=$__typename, chatMessagePagingFragment=$chatMessagePagingFragment)"
  }

  public companion object ChatMessagesDocument {
    /**
     * Orders by createdAt descending, takes the first pageSize entries and starts after the
     * cursor. The result is aliased as messages, and the paging fragment carries endCursor and
     * hasNextPage for the next request.
     */
    public fun getDocument(): String = """query getChatMessages(${'$'}guid: ID, ${'$'}after: String, ${'$'}pageSize: Int = 30 ) { channel(guid: ${'$'}guid) { guid messages: channelMessages(order: "createdAt DESC", first: ${'$'}pageSize, after: ${'$'}after) { __typename ...ChatMessagePagingFragment } } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { __typename ...ChatAttachmentFragment } isSystemMessage }  fragment ChatMessagePagingFragment on ChannelMessageConnectionWithTotalCount { pageInfo { endCursor hasNextPage } nodes { __typename ...ChatMessageFragment } }"""
  }
}
