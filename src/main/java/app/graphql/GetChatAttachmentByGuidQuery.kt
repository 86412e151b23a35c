package app.graphql

import app.dashboard.fragment.MessageNode
import app.graphql.adapter.GetChatAttachmentByGuidQuery_ResponseAdapter
import app.graphql.adapter.GetChatAttachmentByGuidQuery_VariablesAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * guid is sent as the query's ID! variable but stays a plain String here.
 */
data class GetChatAttachmentByGuidQuery(
    val guid: String,
) : i0_2<GetChatAttachmentByGuidQuery.Data> {

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        GetChatAttachmentByGuidQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = d_2.d(GetChatAttachmentByGuidQuery_ResponseAdapter, false)

    override fun c(): String = Companion.getQueryText()

    override fun id(): String = "9c32d112047c5578eae19db9fd18dded31f9bb568072d001e9383911e4452af9"

    override fun name(): String = "getChatAttachmentByGuid"

    companion object {
        /** GraphQL document of this query, including the fragment it uses. */
        fun getQueryText(): String = "query getChatAttachmentByGuid(\$guid: ID!) { channelMessageAttachment(guid: \$guid) { __typename ...ChatAttachmentFragment } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }"
    }

    /**
     * channelMessageAttachment is nullable, so callers must handle a response without an
     * attachment.
     */
    data class Data(
        val channelMessageAttachment: ChannelMessageAttachment?
    ) : d0_2.a_2

    /**
     * This holds the fields selected by ChatAttachmentFragment, typed as MessageNode; __typename
     * is requested beside that spread.
     */
    data class ChannelMessageAttachment(
        val __typename: String,
        val chatAttachmentFragment: MessageNode
    )

}
