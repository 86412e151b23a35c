/*
 * Converts StateCode between its enum form and a plain JSON string for Apollo.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.StateCode

object TypeCodeAdapter : Adapter<StateCode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StateCode {
        // nextString()!! fails with NullPointerException on a null token; otherwise the text is
        // looked up with safeValueOf.
        val stringValue = reader.nextString()!!
        return StateCode.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StateCode) {
        writer.value(value.rawValue)
    }
}
