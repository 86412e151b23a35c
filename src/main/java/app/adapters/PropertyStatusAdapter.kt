/*
 * Encodes PropertyStatus as the text its rawValue holds and decodes one string token back through
 * fromRawValue, so each value appears in JSON as that raw text; the object carries no state
 * between calls.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PropertyStatus

object PropertyStatusAdapter : Adapter<PropertyStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertyStatus {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return PropertyStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertyStatus) {
        writer.value(value.rawValue)
    }
}
