package app.graphql.adapter

import app.graphql.ObProductSearchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        if (value.pullLoan is com.apollographql.apollo3.api.Optional.Present<*>) {
            writer.name("pullLoan")
            // Present(null) still writes the key with a null value; only Absent omits it. For
            // example, pullLoan = Present(false) writes "pullLoan": false, and Absent writes
            // nothing.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.pullLoan as com.apollographql.apollo3.api.Optional.Present<Boolean?>)
        }
        if (value.updateValues is com.apollographql.apollo3.api.Optional.Present<*>) {
            writer.name("updateValues")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.updateValues as com.apollographql.apollo3.api.Optional.Present<String?>)
        }
        if (value.businessChannel is com.apollographql.apollo3.api.Optional.Present<*>) {
            writer.name("businessChannel")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel as com.apollographql.apollo3.api.Optional.Present<Int?>)
        }
    }
}
