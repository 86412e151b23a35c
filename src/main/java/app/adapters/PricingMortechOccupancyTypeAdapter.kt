/*
 * Converts the PricingMortechOccupancyType enum to and from a single raw JSON string for Apollo
 * serialization.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingMortechOccupancyType

object PricingMortechOccupancyTypeAdapter : Adapter<PricingMortechOccupancyType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechOccupancyType {
        // The !! turns a null result from nextString into an exception rather than returning null.
        return PricingMortechOccupancyType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechOccupancyType) {
        writer.value(value.getRawValue())
    }

}
