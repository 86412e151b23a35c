/*
 * Converts the VA-type pricing enum to and from its raw JSON string. fromJson reads a string and
 * maps it with safeValueOf, and toJson writes rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingMortechVAType

object SourceEnumAdapter : Adapter<PricingMortechVAType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PricingMortechVAType {
    val __typename = reader.nextString()!!
    return PricingMortechVAType.safeValueOf(__typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PricingMortechVAType,
  ) {
    // Emits the enum as a bare JSON string value rather than an object.
    writer.value(value.rawValue)
  }
}
