package app.adapters

import app.api.Adapter
import app.api.CustomScalarAdapters
import app.api.json.JsonReader
import app.api.json.JsonWriter
import lending.HermesContactsQueryOrderableFields

object RoleEnumAdapter : Adapter<HermesContactsQueryOrderableFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactsQueryOrderableFields {
    // The !! rejects a null token; any string goes to safeValueOf unchanged.
    val __typename = reader.nextString()!!
    return HermesContactsQueryOrderableFields.safeValueOf(__typename)
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactsQueryOrderableFields,
  ) {
    // Writing rawValue keeps the output in the form fromJson accepts.
    writer.value(value.rawValue)
  }
}
