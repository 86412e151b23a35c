/*
 * Converts between a JSON object and LOProfileTeamMemberFragment in both directions. fromJson
 * walks the keys the reader offers and fills one local per known key. When the object's members
 * run out, it builds the data class. toJson writes the same keys back in a fixed order. The nested
 * feature_setting object goes through FeatureSettingAdapter, wrapped by obj() for its braces and
 * by nullable() for a JSON null. Neither method opens or closes the outer object, so the caller
 * must already be positioned inside it or wrap this adapter, for example with obj().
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
 * Reads and writes the LOProfileTeamMemberFragment fields of one object, guid and id required.
 * Properties are the camelCase of the response keys.
 */
object LOProfileTeamMemberFragmentAdapter : Adapter<LOProfileTeamMemberFragment> {
  /**
   * The position of a key in this list is the index that selectName returns, so entry i must match
   * branch i in fromJson. Keys that are not in the list are skipped by the reader and never
   * stored.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "id", "presigned_profile_url", "name", "last_name", "full_name", "unformatted_phone", "role_type", "role_type_formatted", "email", "feature_setting")

  /**
   * Keys may arrive in any order. Each matched key overwrites its local, so with a duplicate key
   * the last value wins. The locals start as null so that an absent key stays null when the result
   * is built.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOProfileTeamMemberFragment {
    var _guid: String? = null
    var _id: String? = null
    var _presignedProfileUrl: String? = null
    var _name: String? = null
    var _lastName: String? = null
    var _fullName: String? = null
    var _unformattedPhone: String? = null
    var _roleType: String? = null
    var _roleTypeFormatted: String? = null
    var _email: String? = null
    var _featureSetting: LOProfileTeamMemberFragment.FeatureSetting? = null

    // The loop ends when selectName finds no further known key (the else branch), which leaves the
    // reader past the object's last member.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is the non-null reader, so guid and id must hold strings. The other string
        // fields use NullableStringAdapter and accept a JSON null.
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _roleType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _roleTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads the braces of the nested object and hands its members to
        // FeatureSettingAdapter. nullable() returns null for a JSON null instead of entering the
        // object.
        10 -> _featureSetting = FeatureSettingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If guid or id was absent, its local is still null and !! throws NullPointerException, so no
    // fragment is built without both keys. Absent optional keys simply stay null.
    return LOProfileTeamMemberFragment(
      guid = _guid!!,
      id = _id!!,
      presignedProfileUrl = _presignedProfileUrl,
      name = _name,
      lastName = _lastName,
      fullName = _fullName,
      unformattedPhone = _unformattedPhone,
      roleType = _roleType,
      roleTypeFormatted = _roleTypeFormatted,
      email = _email,
      featureSetting = _featureSetting
    )
  }

  /**
   * Writes names and values only, in RESPONSE_NAMES order. Null optional fields are written as
   * JSON null rather than skipped, so the output always carries all eleven keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOProfileTeamMemberFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("role_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.roleType)
    writer.name("role_type_formatted")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.roleTypeFormatted)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("feature_setting")
    // Uses the same obj().nullable() chain as fromJson: a null featureSetting is written as null,
    // and a present one gets its own braces.
    FeatureSettingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.featureSetting)
  }

  /**
   * Adapter for the inner feature_setting object. It expects the obj() wrapper in its caller to
   * open and close that object.
   */
  object FeatureSettingAdapter : Adapter<LOProfileTeamMemberFragment.FeatureSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_texting_on_team_member_contact_page")

    /**
     * An empty object, or one without the key, yields a FeatureSetting whose flag is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOProfileTeamMemberFragment.FeatureSetting {
      var _allowTextingOnTeamMemberContactPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allowTextingOnTeamMemberContactPage = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LOProfileTeamMemberFragment.FeatureSetting(
        allowTextingOnTeamMemberContactPage = _allowTextingOnTeamMemberContactPage
      )
    }

    /**
     * Always writes the single key, even when its value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOProfileTeamMemberFragment.FeatureSetting) {
      writer.name("allow_texting_on_team_member_contact_page")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowTextingOnTeamMemberContactPage)
    }
  }
}
