/*
 * Converts the DynamicLetterType enum to and from a single raw JSON string for Apollo
 * serialization.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.DynamicLetterType

object DynamicLetterTypeAdapter : Adapter<DynamicLetterType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLetterType {
        // The !! turns a null result from nextString into an exception rather than returning null.
        return DynamicLetterType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLetterType) {
        writer.value(value.getRawValue())
    }

}
