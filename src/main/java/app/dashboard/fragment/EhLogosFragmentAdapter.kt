/*
 * Reads and writes the two nullable string fields, iconUrl and name, of a logo object inside an
 * object the caller has opened; EhLogoAdapter calls it after a rewind, so both passes read the
 * same object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the EhLogosFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object EhLogosFragmentAdapter : Adapter<EhLogosFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("iconUrl", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EhLogosFragment {
    var _iconUrl: String? = null
    var _name: String? = null

    while (true) {
      // selectName gives the position in RESPONSE_NAMES, not in the JSON, so key order does not
      // matter: {"name":"A","iconUrl":null} selects 1 and then 0, giving iconUrl null and name
      // "A".
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _iconUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return EhLogosFragment(
      iconUrl = _iconUrl,
      name = _name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EhLogosFragment) {
    writer.name("iconUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
