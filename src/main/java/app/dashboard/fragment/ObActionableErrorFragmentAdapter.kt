/*
 * Maps one error object to ObActionableErrorFragment and back with every field optional. fromJson
 * fills whatever of message, label and type arrive, and toJson always writes all three, null or
 * not.
 */
package app.dashboard.fragment

import app.adapters.ObActionableErrorTypeEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import lending.ObActionableErrorTypeEnum

/**
 * Reads and writes the ObActionableErrorFragment fields of one object.
 */
object ObActionableErrorFragmentAdapter : Adapter<ObActionableErrorFragment> {
  /**
   * The JSON key label fills the title property when reading and when writing. Index order here
   * must match the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("message", "label", "type")

  /**
   * No field is required, so an empty object yields a fragment whose three properties are all
   * null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObActionableErrorFragment {
    var _message: String? = null
    var _title: String? = null
    var _type: ObActionableErrorTypeEnum? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The enum adapter is wrapped in nullable(), so a JSON null for type becomes a null
        // property.
        2 -> _type = ObActionableErrorTypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ObActionableErrorFragment(
      message = _message,
      title = _title,
      type = _type
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObActionableErrorFragment) {
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("label")
    // title goes back out under label, matching the key fromJson reads it from.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("type")
    ObActionableErrorTypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
  }
}
