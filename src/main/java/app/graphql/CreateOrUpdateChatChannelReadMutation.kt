/*
 * Describes the GraphQL mutation that records a read timestamp for a chat channel. The constructor
 * values become variables through the generated variables adapter. The data adapter parses the
 * reply into Data, then CreateOrUpdateChannelRead, then ChannelRead.
 */
package app.graphql

import app.graphql.adapter.CreateOrUpdateChatChannelReadMutationAdapter
import app.graphql.adapter.CreateOrUpdateChatChannelReadMutationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date

/**
 * channelGuid is required, matching ID! in the document. timestamp has no default, so callers must
 * pass Optional.Absent to omit it, or Optional.Present to send it as readTimestamp.
 */
data class CreateOrUpdateChatChannelReadMutation(
    val channelGuid: String,
    val timestamp: Optional<String>
) : Mutation<CreateOrUpdateChatChannelReadMutation.Data> {

    override fun id(): String =
            "61adf93922861d636c8c13b5315e7494a0ae82fcedf6a39a315e840e063c8c85"

    override fun document(): String =
            document

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String =
            "createOrUpdateChatChannelRead"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
            CreateOrUpdateChatChannelReadMutationAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> =
            CreateOrUpdateChatChannelReadMutationDataAdapter.obj()

    data class Data(
        val createOrUpdateChannelRead: CreateOrUpdateChannelRead?
    ) : Mutation.Data

    data class CreateOrUpdateChannelRead(
        val channelRead: ChannelRead?
    )

    /**
     * updatedAt is typed as java.util.Date, so turning the response value into a Date relies on
     * the data adapter and the scalar adapters it receives.
     */
    data class ChannelRead(
        val updatedAt: Date?
    )

    companion object {
        val document: String
            get() = "mutation createOrUpdateChatChannelRead(\$channelGuid: ID!, \$timestamp: String) { createOrUpdateChannelRead(channelGuid: \$channelGuid, readTimestamp: \$timestamp) { channelRead { updatedAt } } }"
    }
}
