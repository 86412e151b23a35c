/*
 * Converts a servicer profile from SearchServicersQuery between JSON and Kotlin. Only id is
 * required; the other six string fields may be missing or null, and then they stay null. fromJson
 * gathers values into locals in whatever order the server sends the keys. toJson writes all seven
 * keys in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.SearchServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserProfileDataAdapter : Adapter<SearchServicersQuery.Servicer_profile> {
  /**
   * Each local starts as null, so any key the response leaves out stays unset.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchServicersQuery.Servicer_profile {
    var _id: String? = null
    var _name: String? = null
    var _presignedProfileUrl: String? = null
    var _lastName: String? = null
    var _city: String? = null
    var _state: String? = null
    var _defaultCode: String? = null

    // selectName maps a key to its position in RESPONSE_NAMES; for example, "city" gives 4, which
    // stores the value in _city. Unknown keys are skipped, and -1 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _defaultCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id is the only non-null field, so a response without it throws here. By contrast,
    // {"id":"s1","city":null} yields a profile with id "s1" and every other field null.
    return SearchServicersQuery.Servicer_profile(
      id = _id!!,
      name = _name,
      presigned_profile_url = _presignedProfileUrl,
      last_name = _lastName,
      city = _city,
      state = _state,
      default_code = _defaultCode
    )
  }

  /**
   * Nullable fields are written as explicit nulls rather than left out, so the output always has
   * the same seven keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery.Servicer_profile) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("default_code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_code)
  }

  /**
   * These positions are the numbers matched in fromJson, so inserting a name in the middle without
   * renumbering the branches would store values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "presigned_profile_url",
    "last_name",
    "city",
    "state",
    "default_code"
  )
}
