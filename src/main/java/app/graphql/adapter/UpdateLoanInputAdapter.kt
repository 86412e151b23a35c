package app.graphql.adapter

import app.graphql.ObProductSearchMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * [Adapter] that writes the input of [ObProductSearchMutation].
 *
 * Note: only [toJson] is functional; [fromJson] is intentionally unsupported because
 * this type is only ever written as input.
 */
object UpdateLoanInputAdapter : Adapter<ObProductSearchMutation> {
    /** Input types should never be deserialized; always throws. */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObProductSearchMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /** Serializes [value] into JSON; optional fields are only written when present. */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObProductSearchMutation
    ) {
        // loanGuid is required and always written first. The three Optional fields follow only
        // when Present.
        writer.name("loanGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        if (value.pullLoan is com.apollographql.apollo.api.Optional.Present<*>) {
            writer.name("pullLoan")
            // Present(null) still writes the key with a null value; only Absent omits it. For
            // example, pullLoan = Present(false) writes "pullLoan": false, and Absent writes
            // nothing.
            Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.pullLoan as com.apollographql.apollo.api.Optional.Present<Boolean?>)
        }
        if (value.updateValues is com.apollographql.apollo.api.Optional.Present<*>) {
            writer.name("updateValues")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.updateValues as com.apollographql.apollo.api.Optional.Present<String?>)
        }
        if (value.businessChannel is com.apollographql.apollo.api.Optional.Present<*>) {
            writer.name("businessChannel")
            Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.businessChannel as com.apollographql.apollo.api.Optional.Present<Int?>)
        }
    }
}
