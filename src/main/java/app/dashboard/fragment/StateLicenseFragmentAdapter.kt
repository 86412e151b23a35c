/*
 * Maps a StateLicenseFragment to and from JSON object fields, and hands the nested state_license
 * object to the inner StateLicenseAdapter. Both fromJson methods read names only, so the caller or
 * obj() must already have opened the object; toJson likewise writes names into an object the
 * caller opened. Every field is nullable, so an empty object reads as a fragment of nulls.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the StateLicenseFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object StateLicenseFragmentAdapter : Adapter<StateLicenseFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("state_license", "state_license_val")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StateLicenseFragment {
    var _stateLicense: StateLicenseFragment.StateLicense? = null
    var _stateLicenseVal: String? = null

    // The loop ends when selectName returns -1 at the end of the object, and a key that appears
    // twice overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested object around StateLicenseAdapter, and nullable()
        // turns a JSON null into a null stateLicense.
        0 -> _stateLicense = StateLicenseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _stateLicenseVal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return StateLicenseFragment(
      stateLicense = _stateLicense,
      stateLicenseVal = _stateLicenseVal
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StateLicenseFragment) {
    writer.name("state_license")
    StateLicenseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stateLicense)
    writer.name("state_license_val")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateLicenseVal)
  }

  object StateLicenseAdapter : Adapter<StateLicenseFragment.StateLicense> {
    private val RESPONSE_NAMES: List<String> = listOf("state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StateLicenseFragment.StateLicense {
      var _state: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StateLicenseFragment.StateLicense(
        state = _state
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StateLicenseFragment.StateLicense) {
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
