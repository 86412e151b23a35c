/*
 * Converts GuidNameFragment.Data, which has a required id and guid and an optional name, between
 * JSON and Kotlin. fromJson() collects values by their RESPONSE_NAMES index in whatever order the
 * keys arrive, then checks the required ones. toJson() writes all three keys in list order.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidNameAdapter : Adapter<GuidNameFragment.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuidNameFragment.Data {
    var id: String? = null
    var guid: String? = null
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // name uses the nullable adapter, so a JSON null and an absent key both leave it null.
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "id" or "guid" never appeared, the !! throws here instead of returning a half-filled
    // Data.
    return GuidNameFragment.Data(
      id = id!!,
      guid = guid!!,
      name = name,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuidNameFragment.Data) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  /**
   * Index 0 is "id" and 1 is "guid", matching the branches in fromJson(). Reordering this list swaps the
   * two values.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "name")
}
