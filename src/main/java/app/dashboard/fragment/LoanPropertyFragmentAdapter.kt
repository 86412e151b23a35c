/*
 * Converts a property address object between JSON and LoanPropertyFragment. It matches the four
 * keys by their position in RESPONSE_NAMES and reads or writes each one as a nullable string.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanPropertyFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object LoanPropertyFragmentAdapter : Adapter<LoanPropertyFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("street", "city", "state", "zip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPropertyFragment {
    var _street: String? = null
    var _city: String? = null
    var _state: String? = null
    var _zip: String? = null

    // A duplicated key overwrites the earlier value; the loop ends when selectName returns no
    // index from 0 to 3.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Absent keys leave their fields null, so an empty object gives all four fields null.
    return LoanPropertyFragment(
      street = _street,
      city = _city,
      state = _state,
      zip = _zip
    )
  }

  /**
   * All four keys are written in list order, null values included; the caller must already have
   * opened the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPropertyFragment) {
    writer.name("street")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
  }
}
