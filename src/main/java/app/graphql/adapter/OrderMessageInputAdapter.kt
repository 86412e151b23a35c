/*
 * Writes the variables of VoaBorrowerFixLinkMutation: the required order_guid on every call, and
 * the optional message only when it is Present. Reading always throws, and writeValue forwards to
 * toJson.
 */
package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderMessageInputAdapter : Adapter<VoaBorrowerFixLinkMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VoaBorrowerFixLinkMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VoaBorrowerFixLinkMutation
    ) {

        // Written on every call because order_guid is a plain String.
        writer.name("order_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
        // Absent leaves out the message key, while Present(null) writes "message": null, so the
        // two cases stay distinct in the output.
        if (value.message is com.apollographql.apollo3.api.Optional.Present<*>) {
            writer.name("message")
            // The unchecked cast assumes message holds String? values; present() unwraps it for
            // NullableStringAdapter.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.message as com.apollographql.apollo3.api.Optional.Present<String?>)
        }
    }

    /**
     * Writes the variables of [VoaBorrowerFixLinkMutation], the same as toJson.
     */
    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VoaBorrowerFixLinkMutation
    ) {
        // Adds no logic of its own; keep behaviour in toJson.
        toJson(writer, customScalarAdapters, value)
    }
}
