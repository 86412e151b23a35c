/*
 * Moves the delivery type this object is declared for between Kotlin and a JSON string, parsing
 * with fromRawValue and writing rawValue; like the other adapters here it is a stateless
 * singleton, so it needs no setup before use.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingMortechDeliveryType

object PricingMortechDeliveryTypeAdapter : Adapter<PricingMortechDeliveryType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechDeliveryType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return PricingMortechDeliveryType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechDeliveryType) {
        writer.value(value.rawValue)
    }
}
