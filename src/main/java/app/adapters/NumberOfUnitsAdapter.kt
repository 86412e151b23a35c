/*
 * Decodes NumberOfUnits from the reader's next string with fromRawValue and encodes it by writing
 * rawValue, so for data to survive a write and reread, fromRawValue must map each value's rawValue
 * back to that value.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.NumberOfUnits

object NumberOfUnitsAdapter : Adapter<NumberOfUnits> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NumberOfUnits {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return NumberOfUnits.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NumberOfUnits) {
        writer.value(value.rawValue)
    }
}
