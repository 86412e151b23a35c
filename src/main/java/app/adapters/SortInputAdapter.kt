/*
 * Serializes a contacts ordering as a direction and a field, writing both every time. It rejects
 * deserialization, so the type can only be sent as input.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.HermesContactsQueryOrdering

object SortInputAdapter : Adapter<HermesContactsQueryOrdering> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactsQueryOrdering {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactsQueryOrdering,
  ) {
    // Writes direction first and then field, without opening an object, so the caller must do
    // that.
    writer.name("direction")
    ValueAdapter.toJson(writer, customScalarAdapters, `value`.direction)
    writer.name("field")
    // RoleEnumAdapter writes the field as its rawValue string.
    RoleEnumAdapter.toJson(writer, customScalarAdapters, `value`.field)
  }
}
