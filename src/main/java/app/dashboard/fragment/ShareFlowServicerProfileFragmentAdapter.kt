/*
 * Maps a servicer profile object between JSON and ShareFlowServicerProfileFragment, with
 * DefaultCodeAdapter for the nested default_code object. Reading collects the twelve keys into
 * locals in whatever order they arrive, then builds the model, requiring only id and guid. Keys
 * mix styles: lastName is read as is, while unformatted_phone and the other snake_case keys map to
 * camelCase properties. Writing emits all twelve keys in RESPONSE_NAMES order, nulls included,
 * under the same names that reading accepts.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the ShareFlowServicerProfileFragment fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object ShareFlowServicerProfileFragmentAdapter : Adapter<ShareFlowServicerProfileFragment> {
  /**
   * The when branches in fromJson use these positions, from 0 for id to 11 for default_code, so
   * names and branches must change together; a key spelled differently, such as last_name, is
   * never matched.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "name", "lastName", "title", "email", "unformatted_phone", "presigned_profile_url", "header_img_url", "partners_enabled", "effective_allow_servicer_to_create_partner_links", "default_code")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowServicerProfileFragment {
    var _id: String? = null
    var _guid: String? = null
    var _name: String? = null
    var _lastName: String? = null
    var _title: String? = null
    var _email: String? = null
    var _unformattedPhone: String? = null
    var _presignedProfileUrl: String? = null
    var _headerImgUrl: String? = null
    var _partnersEnabled: Boolean? = null
    var _effectiveAllowServicerToCreatePartnerLinks: Boolean? = null
    var _defaultCode: ShareFlowServicerProfileFragment.DefaultCode? = null

    // Any selectName result outside 0..11 ends the loop; a key sent twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _partnersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> _effectiveAllowServicerToCreatePartnerLinks = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null gives a null defaultCode; an object is entered by obj(), read by
        // DefaultCodeAdapter and then closed.
        11 -> _defaultCode = DefaultCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and guid use !!: an object lacking either one throws NullPointerException here, e.g.
    // {"id":"1"} with no guid. All other fields simply stay null when absent.
    return ShareFlowServicerProfileFragment(
      id = _id!!,
      guid = _guid!!,
      name = _name,
      lastName = _lastName,
      title = _title,
      email = _email,
      unformattedPhone = _unformattedPhone,
      presignedProfileUrl = _presignedProfileUrl,
      headerImgUrl = _headerImgUrl,
      partnersEnabled = _partnersEnabled,
      effectiveAllowServicerToCreatePartnerLinks = _effectiveAllowServicerToCreatePartnerLinks,
      defaultCode = _defaultCode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowServicerProfileFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    // The property unformattedPhone is written back under its snake_case key, matching the read
    // side.
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)
    writer.name("header_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImgUrl)
    writer.name("partners_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnersEnabled)
    writer.name("effective_allow_servicer_to_create_partner_links")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.effectiveAllowServicerToCreatePartnerLinks)
    writer.name("default_code")
    DefaultCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.defaultCode)
  }

  /**
   * Reads the nested default code, where both id and short_url are optional, so {} gives
   * DefaultCode(null, null).
   */
  object DefaultCodeAdapter : Adapter<ShareFlowServicerProfileFragment.DefaultCode> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "short_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowServicerProfileFragment.DefaultCode {
      var _id: String? = null
      var _shortUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareFlowServicerProfileFragment.DefaultCode(
        id = _id,
        shortUrl = _shortUrl
      )
    }

    /**
     * Always writes both keys, so a DefaultCode with null fields still produces "id": null and
     * "short_url": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowServicerProfileFragment.DefaultCode) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("short_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
    }
  }
}
