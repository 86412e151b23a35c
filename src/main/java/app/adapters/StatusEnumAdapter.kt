package app.adapters

import app.api.Adapter
import app.api.CustomScalarAdapters
import app.api.json.JsonReader
import app.api.json.JsonWriter
import lending.AmortizationTermInMonths

object StatusEnumAdapter : Adapter<AmortizationTermInMonths> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AmortizationTermInMonths {
    // A null from the reader fails at the !! before safeValueOf runs.
    val __typename = reader.nextString()!!
    return AmortizationTermInMonths.safeValueOf(__typename)
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmortizationTermInMonths,
  ) {
    // The wire form is rawValue, the same string fromJson reads back.
    writer.value(value.rawValue)
  }
}
