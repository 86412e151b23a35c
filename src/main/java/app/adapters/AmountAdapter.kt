/*
 * Converts PrepaymentPenaltyType to and from a plain JSON string through Apollo's Adapter
 * interface. Reading looks the text up with safeValueOf, and writing emits rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PrepaymentPenaltyType

object AmountAdapter : Adapter<PrepaymentPenaltyType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrepaymentPenaltyType {
        // The !! turns a null from nextString into a NullPointerException before any lookup.
        val stringValue = reader.nextString()!!
        return PrepaymentPenaltyType.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrepaymentPenaltyType) {
        writer.value(value.rawValue)
    }
}
