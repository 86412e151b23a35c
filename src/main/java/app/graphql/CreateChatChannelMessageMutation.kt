package app.graphql

import adapter.CreateChatChannelMessageMutationResponseAdapter
import adapter.CreateChatChannelMessageMutationVariablesAdapter
import app.dashboard.fragment.ChatMessageFragment
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.g_2

data class CreateChatChannelMessageMutation(
    val channelGuid: String,
    val messageGuid: String,
    val message: String,
    val attachments: f0_2<List<String>?>
) : a0_2<CreateChatChannelMessageMutation.Data> {
    override fun b(): b_2<Data> = d_2.d(CreateChatChannelMessageMutationResponseAdapter)

    override fun a(writer: g_2, customScalarAdapters: o_2): Unit = CreateChatChannelMessageMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun c(): String = """
            |${queryText()}
            """.trimMargin()

    override fun id(): String = "9775ebca0f892b38392549e83bdf6d763a741cb1e3fb86cba36e5c4c7b049611"
    companion object {
        /**
         * The fragments alias fullName to name and channelMessageAttachments to attachments.
         * Fields parsed into ChatMessageFragment use these aliased keys, so renaming an alias
         * changes the parsed shape.
         */
        fun queryText(): String = "mutation CreateChatChannelMessage(${'$'}channelGuid: ID!, ${'$'}messageGuid: ID!, ${'$'}message: String!, ${'$'}attachments: [String!]) { createChannelMessage(channelGuid: ${'$'}channelGuid, messageGuid: ${'$'}messageGuid, message: ${'$'}message, attachmentGuids: ${'$'}attachments) { channelMessage { __typename ...ChatMessageFragment } } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { __typename ...ChatAttachmentFragment } isSystemMessage }"
    }
    override fun name(): String = "CreateChatChannelMessage"
    data class ChannelMessage(
        val __typename: String,
        val chatMessageFragment: ChatMessageFragment
    )
    /**
     * channelMessage is non-null here, but the enclosing createChannelMessage in Data may be null.
     */
    data class CreateChannelMessage(
        val channelMessage: ChannelMessage
    )
    data class Data(
        val createChannelMessage: CreateChannelMessage?
    ): d0_2.a_2
}
