/*
 * Writes the two optional variables of MarkAllPushMessageRecordsAsReadMutation as JSON; reading is
 * not supported. Each variable is an Optional: Absent keeps its key out of the output, while
 * Present(null) writes an explicit null. writeValue is a second entry point that calls toJson.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanGuidsInputAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarkAllPushMessageRecordsAsReadMutation {
        // Always throws, so this adapter can only serialize.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkAllPushMessageRecordsAsReadMutation
    ) {
        // The check uses is rather than equality, so any Present instance counts, including one
        // that holds null.
        if (value.loanGuid is com.apollographql.apollo3.api.Optional.Present<*>) {
            writer.name("loanGuid")
            // present() unwraps the Present before NullableStringAdapter writes the inner string
            // or null; the cast is unchecked and relies on the field holding String? values.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid as com.apollographql.apollo3.api.Optional.Present<String?>)
        }
        // Follows the same rule as loanGuid; the two checks are independent, so zero, one or both
        // keys may be written.
        if (value.loanAppGuid is com.apollographql.apollo3.api.Optional.Present<*>) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid as com.apollographql.apollo3.api.Optional.Present<String?>)
        }
    }

    /**
     * Writes the variables of [MarkAllPushMessageRecordsAsReadMutation], the same as toJson.
     */
    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkAllPushMessageRecordsAsReadMutation
    ) {
        toJson(writer, customScalarAdapters, value)
    }
}
