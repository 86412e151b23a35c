/*
 * Serializes a contacts query filter into JSON field by field and refuses to deserialize one, so
 * it can only be used when sending input. Each of the four keys is written only when its Optional
 * is Present, so callers can leave a criterion out entirely instead of sending it as null.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.HermesContactsQueryFilter

object ContactsFilterAdapter : Adapter<HermesContactsQueryFilter> {
  /**
   * Always throws, because this filter type is never read through this adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactsQueryFilter {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs, so the caller must already have opened the enclosing object. For
   * example, connectedContacts = Present(true) with the other three Absent produces just
   * "connectedContacts": true.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactsQueryFilter,
  ) {
    // Present(null) still writes the key, with a JSON null value, while Absent skips the key
    // entirely.
    if (`value`.connectedContacts is Optional.Present) {
      writer.name("connectedContacts")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          `value`.connectedContacts)
    }
    if (`value`.crmOnlyContacts is Optional.Present) {
      writer.name("crmOnlyContacts")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          `value`.crmOnlyContacts)
    }
    if (`value`.nameOrEmail is Optional.Present) {
      writer.name("nameOrEmail")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          `value`.nameOrEmail)
    }
    if (`value`.snOnlyContacts is Optional.Present) {
      writer.name("snOnlyContacts")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          `value`.snOnlyContacts)
    }
  }
}
