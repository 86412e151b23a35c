/*
 * Builds a GraphQL query that loads another page of a channel's messages, newest first, after the
 * messageAfter cursor and limited to messageFirst entries. guid and messageFirst are Optional, so
 * they can be left out of the variables, while messageAfter must always be given. The response
 * nests Data, then Channel, then Messages. Messages holds the payload as a MessagesFragment that
 * carries page info and the message nodes.
 */
package app.graphql

import app.dashboard.fragment.MessagesFragment
import app.graphql.adapter.GetMoreChannelMessagesQueryRootType
import app.graphql.adapter.GetMoreChannelMessagesQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetMoreChannelMessagesQuery(
        val guid: Optional<String?>,
        val messageFirst: Optional<Int?>,
        val messageAfter: String
) : Query<GetMoreChannelMessagesQuery.Data> {
    override fun adapter(): Adapter<GetMoreChannelMessagesQuery.Data> = GetMoreChannelMessagesQueryRootType.obj()

    override fun id(): String = "20be8c41ccbf5413f71f03f99786534130ede01e66072ea349ddb86fd59b2748"

    /**
     * Writes guid, messageFirst and messageAfter through the variables adapter, which decides how
     * absent Optional values are written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetMoreChannelMessagesQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * channelMessages is aliased to messages to match Channel.messages. The two fragments that
         * the query spreads are appended after it. MessagesFragment returns the pageInfo cursors
         * and the hasNextPage and hasPreviousPage flags, along with the nodes. Each node expands
         * ChatMessageDetails, which aliases fullName to name and channelMessageAttachments to
         * attachments.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getMoreChannelMessages(${'$'}guid: ID, ${'$'}messageFirst: Int, ${'$'}messageAfter: String!) { channel(guid: ${'$'}guid) { messages: channelMessages(order: \"createdAt DESC\", first: ${'$'}messageFirst, after: ${'$'}messageAfter) { __typename ...MessagesFragment } } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }  fragment MessagesFragment on ChannelMessageConnectionWithTotalCount { pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...ChatMessageDetails } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getMoreChannelMessages"

    data class Data(
      val channel: Channel?
    ) : Query.Data {
      
    }
    
    data class Channel(
      val messages: Messages?
    ) {
      
    }
    
    /**
     * __typename is selected next to the fragment spread so that the type condition
     * ChannelMessageConnectionWithTotalCount can be matched. The fragment data stays in its own
     * object and is not flattened into this class.
     */
    data class Messages(
      val __typename: String,
      val messagesFragment: MessagesFragment
    ) {
      
    }
    
}
