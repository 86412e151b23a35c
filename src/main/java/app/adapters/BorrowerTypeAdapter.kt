/*
 * Converts BorrowerTypeEnum to and from its raw string for Apollo: reading takes one string token
 * and maps it through fromRawValue, and writing puts out the value's rawValue as a single string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.BorrowerTypeEnum

object BorrowerTypeAdapter : Adapter<BorrowerTypeEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerTypeEnum {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return BorrowerTypeEnum.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerTypeEnum) {
        writer.value(value.rawValue)
    }
}
