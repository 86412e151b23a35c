package app.graphql

import app.dashboard.fragment.ChatChannelFragment
import app.graphql.adapter.CreateChatChannelMutation_ResponseAdapter
import app.graphql.adapter.CreateChatChannelMutation_VariablesAdapter
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.g_2

/**
 * Every variable in the query text is non-null except $contextType, so contextType alone is
 * wrapped in f0_2 and holds a nullable String.
 */
data class CreateChatChannelMutation(
    val chatUserGuids: List<String>,
    val contextGuid: String,
    val contextType: f0_2<String?>,
    val confirmed: Boolean,
) : a0_2<CreateChatChannelMutation.Data> {

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        CreateChatChannelMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = d_2.d(CreateChatChannelMutation_ResponseAdapter, false)

    override fun c(): String = Companion.getQueryText()

    override fun id(): String = "4fe10dc1dc2b9964d7e4859aa6a5cccddaab98eadf17a8daf816d3a642f13fbe"

    override fun name(): String = "createChatChannel"

    companion object {
        /** GraphQL document of this mutation, including the fragments it uses. */
        fun getQueryText(): String = "mutation createChatChannel(\$chatUserGuids: [String!]!, \$contextGuid: String!, \$contextType: String, \$confirmed: Boolean!) { createChannel(chatUserGuids: \$chatUserGuids, contextGuid: \$contextGuid, contextType: \$contextType, confirmed: \$confirmed) { channel { __typename ...ChatChannelFragment } errors } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
    }

    data class Data(
        val createChannel: CreateChannel?
    ) : d0_2.a_2

    /**
     * errors is untyped as List<Any>, so callers must inspect each entry themselves.
     */
    data class CreateChannel(
        val channel: Channel?,
        val errors: List<Any>?
    )

    /**
     * __typename is selected beside the ChatChannelFragment spread, so both values come from the
     * same channel object.
     */
    data class Channel(
        val __typename: String,
        val chatChannelFragment: ChatChannelFragment
    )

}
