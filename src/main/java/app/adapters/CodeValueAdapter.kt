/*
 * Converts PricingMortechPropertyType to and from a single JSON string. fromJson resolves the
 * string it reads through fromRawValue, and toJson writes rawValue, so the two sides use the same
 * form.
 */
package app.adapters

import lending.PricingMortechPropertyType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CodeValueAdapter : Adapter<PricingMortechPropertyType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PricingMortechPropertyType {
        // If the reader yields null, !! throws NullPointerException, so fromRawValue never
        // receives a null.
        val rawValue = reader.nextString()!!

        return PricingMortechPropertyType.fromRawValue(rawValue = rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechPropertyType,
    ) {
        // Writes rawValue so that fromJson can map it back through fromRawValue.
        writer.value(value.rawValue)
    }
}
