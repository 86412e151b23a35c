/*
 * Reads and writes PricingVendor as one JSON scalar and keeps no state between calls.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingVendor

object PricingVendorAdapter : Adapter<PricingVendor> {
  /**
   * Consumes exactly one value token from the reader and returns whatever safeValueOf gives for
   * it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PricingVendor {
    // The !! throws NullPointerException when nextString returns null, so decoding fails.
    return PricingVendor.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PricingVendor,
  ) {
    // Only rawValue is written, with no key, so the caller must already have written the field
    // name or be inside an array.
    writer.value(value.rawValue)
  }
}
