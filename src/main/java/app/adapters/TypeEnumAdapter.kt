package app.adapters

import app.api.Adapter
import app.api.CustomScalarAdapters
import app.api.json.JsonReader
import app.api.json.JsonWriter
import lending.AmortizationType

object TypeEnumAdapter : Adapter<AmortizationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AmortizationType {
    // A null token fails at the !!; strings go to safeValueOf.
    val __typename = reader.nextString()!!
    return AmortizationType.safeValueOf(__typename)
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmortizationType,
  ) {
    // Emits rawValue, the form fromJson reads.
    writer.value(value.rawValue)
  }
}
