/*
 * Defines a GraphQL mutation that creates or updates the read record of one channel, identified by
 * channel_guid. The variable is written by the variables adapter, and the response adapter parses
 * the reply into Data → CreateOrUpdateChannelRead → ChannelRead. The operation text, id and name
 * are fixed constants in the companion object.
 */
package app.graphql

import app.graphql.adapter.CreateOrUpdateChannelReadMutation_ResponseAdapter
import app.graphql.adapter.CreateOrUpdateChannelReadMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * channel_guid fills the required `$channel_guid: ID!` variable and is sent as the channelGuid
 * argument.
 */
data class CreateOrUpdateChannelReadMutation(
    val channel_guid: String
) : com.apollographql.apollo3.api.Mutation<CreateOrUpdateChannelReadMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The root field is typed as Mutation rather than Query, which matches the document's
     * operation type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreateOrUpdateChannelReadMutation_VariablesAdapter.toJson(writer,
                customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
            CreateOrUpdateChannelReadMutation_ResponseAdapter.obj()

    /**
     * Every level of the result is nullable, so a caller must check createOrUpdateChannelRead,
     * then channelRead and then updatedAt before using a timestamp.
     */
    data class Data(
        val createOrUpdateChannelRead: CreateOrUpdateChannelRead?
    ) : Mutation.Data

    data class CreateOrUpdateChannelRead(
        val channelRead: ChannelRead?
    )

    /**
     * The parameter `updatedAt` is the timestamp from the server response of the channel_read record
     * that was updated by this mutation.
     */
    data class ChannelRead(
        val updatedAt: Date?
    )

    companion object {
        const val OPERATION_ID = "2aa1b39ab1ee25c16ecb00c44436aef8513034146ed65981a2441559e1e8e794"

        /**
         * Only updatedAt is selected, so the parsed ChannelRead carries no other fields of the
         * record.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation createOrUpdateChannelRead(\$channel_guid: ID!) { createOrUpdateChannelRead(channelGuid: \$channel_guid) { channelRead { updatedAt } } }"

        const val OPERATION_NAME: String = "createOrUpdateChannelRead"
    }
}
