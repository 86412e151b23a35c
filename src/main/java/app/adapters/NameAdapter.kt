/*
 * Converts the enum in its signature to and from a single JSON string. Parsing looks the text up
 * with safeValueOf, and writing emits rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingMortechCashOutReason

object NameAdapter : Adapter<PricingMortechCashOutReason> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechCashOutReason {
        // The !! makes a null token fail with NullPointerException instead of reaching the lookup.
        val stringValue = reader.nextString()!!
        return PricingMortechCashOutReason.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechCashOutReason) {
        writer.value(value.rawValue)
    }
}
