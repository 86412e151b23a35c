package app.adapters

import app.api.Adapter
import app.api.CustomScalarAdapters
import app.api.json.JsonReader
import app.api.json.JsonWriter
import lending.PricingMortechVAType

object SourceEnumAdapter : Adapter<PricingMortechVAType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PricingMortechVAType {
    // The !! throws if the reader yields null instead of a string.
    val __typename = reader.nextString()!!
    return PricingMortechVAType.safeValueOf(__typename)
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PricingMortechVAType,
  ) {
    // rawValue is written, matching the string fromJson passes to safeValueOf.
    writer.value(value.rawValue)
  }
}
