package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the mutation's variables. Only serialisation is supported, so fromJson always throws.
 */
object LoanGuidsInputAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarkAllPushMessageRecordsAsReadMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkAllPushMessageRecordsAsReadMutation
    ) {
        // Absent leaves the key out entirely. Present(null) writes an explicit JSON null, which
        // GraphQL treats differently from an omitted variable.
        if (value.loanGuid is com.apollographql.apollo.api.Optional.Present<*>) {
            writer.name("loanGuid")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid as com.apollographql.apollo.api.Optional.Present<String?>)
        }
        if (value.loanAppGuid is com.apollographql.apollo.api.Optional.Present<*>) {
            writer.name("loanAppGuid")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid as com.apollographql.apollo.api.Optional.Present<String?>)
        }
    }
}
