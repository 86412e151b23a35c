/*
 * Reads and writes ConsentTypeEnum as one JSON string, in the same shape the other enum adapters
 * in this package use.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.ConsentTypeEnum

object StatusAdapter : Adapter<ConsentTypeEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentTypeEnum {
        val stringValue = reader.nextString()!!
        return ConsentTypeEnum.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConsentTypeEnum) {
        // rawValue is the same string form that fromJson resolves back through safeValueOf.
        writer.value(value.rawValue)
    }
}
