/*
 * Converts CreditType to and from its raw string for Apollo: reading maps one string token through
 * fromRawValue, and writing puts out the value's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.CreditType

object CreditTypeAdapter : Adapter<CreditType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return CreditType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditType) {
        writer.value(value.rawValue)
    }
}
