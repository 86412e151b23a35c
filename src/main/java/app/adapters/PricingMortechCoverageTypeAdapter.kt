/*
 * Reads the coverage type this object is declared for from one JSON string with fromRawValue and
 * writes its rawValue back; unlike the pricing property-type and vendor adapters, which go through
 * safeValueOf, this one leaves unrecognised strings to fromRawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingMortechCoverageType

object PricingMortechCoverageTypeAdapter : Adapter<PricingMortechCoverageType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechCoverageType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return PricingMortechCoverageType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechCoverageType) {
        writer.value(value.rawValue)
    }
}
