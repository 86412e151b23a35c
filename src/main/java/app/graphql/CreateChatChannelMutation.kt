/*
 * Builds the create-channel mutation request from four variables and reads the server's reply into
 * typed objects. When the request is built, serializeVariables writes the properties as JSON and
 * document() supplies the fixed GraphQL text from the companion. When the reply comes back,
 * adapter() parses it into Data, then CreateChannel, then Channel, and this nesting mirrors the
 * selection in the query text. contextType is the only variable wrapped in Optional, because it is
 * the only nullable variable in the query.
 */
package app.graphql

import app.dashboard.fragment.MessageDetail as ChatChannelFragment
import app.graphql.adapter.CreateChatChannelMutation_ResponseAdapter
import app.graphql.adapter.CreateChatChannelMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable in the query text is non-null except $contextType, so contextType alone is
 * wrapped in Optional and holds a nullable String.
 */
data class CreateChatChannelMutation(
    val chatUserGuids: List<String>,
    val contextGuid: String,
    val contextType: Optional<String?>,
    val confirmed: Boolean,
) : Mutation<CreateChatChannelMutation.Data> {

    /**
     * Delegates all four properties to the generated variables adapter. Optional lets a caller
     * tell an omitted contextType apart from an explicit null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreateChatChannelMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the response adapter so that it reads a JSON object into Data. Its field names
     * must match the selection in getQueryText.
     */
    override fun adapter(): Adapter<Data> = CreateChatChannelMutation_ResponseAdapter.obj()

    override fun document(): String = Companion.getQueryText()

    /**
     * A constant operation identifier that must stay paired with the query text, since Apollo can
     * send it instead of the full document.
     */
    override fun id(): String = "4fe10dc1dc2b9964d7e4859aa6a5cccddaab98eadf17a8daf816d3a642f13fbe"

    /**
     * The response is read from a root field named data of type Mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Matches the operation name written after "mutation" in the query text.
     */
    override fun name(): String = "createChatChannel"

    companion object {
        /** GraphQL document of this mutation, including the fragments it uses. */
        fun getQueryText(): String = "mutation createChatChannel(\$chatUserGuids: [String!]!, \$contextGuid: String!, \$contextType: String, \$confirmed: Boolean!) { createChannel(chatUserGuids: \$chatUserGuids, contextGuid: \$contextGuid, contextType: \$contextType, confirmed: \$confirmed) { channel { __typename ...ChatChannelFragment } errors } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
    }

    /**
     * createChannel is null when the server returns no result for the field.
     */
    data class Data(
        val createChannel: CreateChannel?
    ) : Mutation.Data

    /**
     * channel and errors are each nullable. errors holds untyped elements, so callers must inspect
     * them themselves.
     */
    data class CreateChannel(
        val channel: Channel?,
        val errors: List<Any>?
    )

    /**
     * __typename is kept because the query requests it alongside the ChatChannelFragment spread.
     */
    data class Channel(
        val __typename: String,
        val chatChannelFragment: ChatChannelFragment
    )

}
