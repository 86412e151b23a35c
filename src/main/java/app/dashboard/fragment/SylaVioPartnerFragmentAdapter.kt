/*
 * Reads and writes three nullable strings, mapping the keys last_name and profile_img_url to
 * lastName and profileImgUrl and back. fromJson and toJson handle names only, inside an object the
 * caller opened. PartnerAdapter and Partner1Adapter call it after rewinding, so the reader also
 * presents __typename, which this adapter does not select.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the SylaVioPartnerFragment fields of one partner.
 */
object SylaVioPartnerFragmentAdapter : Adapter<SylaVioPartnerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("name", "last_name", "profile_img_url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVioPartnerFragment {
    var _name: String? = null
    var _lastName: String? = null
    var _profileImgUrl: String? = null

    // An object with none of the three keys yields a fragment of nulls, and a repeated key keeps
    // its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SylaVioPartnerFragment(
      name = _name,
      lastName = _lastName,
      profileImgUrl = _profileImgUrl
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVioPartnerFragment) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
  }
}
