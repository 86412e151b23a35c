package app.adapters

import app.api.Adapter
import app.api.CustomScalarAdapters
import app.api.json.JsonReader
import app.api.json.JsonWriter
import lending.HermesContactsQueryOrdering

object SortInputAdapter : Adapter<HermesContactsQueryOrdering> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactsQueryOrdering {
    // Orderings are only ever sent, so reading one is refused.
    throw IllegalStateException("Input type used in output position")
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactsQueryOrdering,
  ) {
    // Both keys are required and always written.
    writer.name("direction")
    ValueAdapter.write(writer, customScalarAdapters, `value`.direction)
    writer.name("field")
    // field is written through RoleEnumAdapter, so its rawValue goes on the wire.
    RoleEnumAdapter.write(writer, customScalarAdapters, `value`.field)
  }
}
