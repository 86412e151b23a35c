/*
 * Describes one GraphQL mutation that posts a chat message to a channel: serializeVariables writes
 * the four constructor values through the variables adapter, and adapter() parses the reply into
 * Data, CreateChannelMessage and ChannelMessage. The created message comes back as a
 * ChatMessageFragment model, so callers get the same shape used for messages elsewhere.
 */
package app.graphql

import app.graphql.adapter.CreateChatChannelMessageMutationResponseAdapter
import app.graphql.adapter.CreateChatChannelMessageMutationVariablesAdapter
import app.dashboard.fragment.ChatMessageFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The caller supplies messageGuid for the new message; with Apollo's Optional, Absent omits the
 * attachments variable, while Present(null) sends an explicit null.
 */
data class CreateChatChannelMessageMutation(
    val channelGuid: String,
    val messageGuid: String,
    val message: String,
    val attachments: Optional<List<String>?>
) : Mutation<CreateChatChannelMessageMutation.Data> {
    override fun adapter(): Adapter<Data> = CreateChatChannelMessageMutationResponseAdapter.obj()

    /**
     * Passes this instance so the adapter can read all four variables, including the Optional
     * attachments.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CreateChatChannelMessageMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun document(): String = """
            |${queryText()}
            """.trimMargin()

    override fun id(): String = "9775ebca0f892b38392549e83bdf6d763a741cb1e3fb86cba36e5c4c7b049611"
    companion object {
        /**
         * The attachments variable feeds the attachmentGuids argument, and the aliases name:
         * fullName and attachments: channelMessageAttachments set the response keys the fragment
         * models read.
         */
        fun queryText(): String = "mutation CreateChatChannelMessage(${'$'}channelGuid: ID!, ${'$'}messageGuid: ID!, ${'$'}message: String!, ${'$'}attachments: [String!]) { createChannelMessage(channelGuid: ${'$'}channelGuid, messageGuid: ${'$'}messageGuid, message: ${'$'}message, attachmentGuids: ${'$'}attachments) { channelMessage { __typename ...ChatMessageFragment } } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { __typename ...ChatAttachmentFragment } isSystemMessage }"
    }
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "CreateChatChannelMessage"
    data class ChannelMessage(
        val __typename: String,
        val chatMessageFragment: ChatMessageFragment
    )
    data class CreateChannelMessage(
        val channelMessage: ChannelMessage
    )
    /**
     * createChannelMessage is nullable, but once present its channelMessage is not.
     */
    data class Data(
        val createChannelMessage: CreateChannelMessage?
    ): Mutation.Data
}
