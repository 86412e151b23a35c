package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.PricingMortechOccupancyType

object PricingMortechOccupancyTypeAdapter : Adapter<PricingMortechOccupancyType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechOccupancyType {
        // Only non-null strings decode; a null token throws at the !! before fromRawValue is
        // reached.
        return PricingMortechOccupancyType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechOccupancyType) {
        writer.value(value.rawValue)
    }

}
