package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the fix-link variables. fromJson always throws.
 */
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

        // order_guid is always written. message is written only when Present, and Present(null)
        // sends an explicit null.
        writer.name("order_guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
        if (value.message is com.apollographql.apollo.api.Optional.Present<*>) {
            writer.name("message")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.message as com.apollographql.apollo.api.Optional.Present<String?>)
        }
    }
}
