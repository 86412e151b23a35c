/*
 * Converts the contacts query's orderable-fields enum to and from its raw string form.
 * SortInputAdapter uses it to write an ordering's field.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.HermesContactsQueryOrderableFields

object RoleEnumAdapter : Adapter<HermesContactsQueryOrderableFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactsQueryOrderableFields {
    // A null result fails here with a NullPointerException from !! instead of being passed to
    // safeValueOf.
    val __typename = reader.nextString()!!
    return HermesContactsQueryOrderableFields.safeValueOf(__typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactsQueryOrderableFields,
  ) {
    writer.value(value.rawValue)
  }
}
