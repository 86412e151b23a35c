/*
 * Converts CreditState to and from a JSON string, using safeValueOf on the way in and rawValue on
 * the way out.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.CreditState

object IdentifierAdapter : Adapter<CreditState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditState {
        val stringValue = reader.nextString()!!
        return CreditState.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditState) {
        // Emitting rawValue keeps the output in the same string form that fromJson looks up.
        writer.value(value.rawValue)
    }
}
