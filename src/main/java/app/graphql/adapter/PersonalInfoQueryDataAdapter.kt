/*
 * Maps the PersonalInfoQuery response between JSON and Kotlin objects. The top-level Data holds an
 * optional user and an optional team_member, and each is read and written by its own nested
 * adapter. Every field at every level is nullable, so none of the fromJson methods asserts
 * anything, and a missing key simply leaves null. Output keys keep the snake_case names of the
 * response.
 */
package app.graphql.adapter

import app.graphql.PersonalInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PersonalInfoQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PersonalInfoQueryDataAdapter : Adapter<PersonalInfoQuery.Data> {
  /**
   * The index of each name is what selectName returns and what the when branches match: user is 0,
   * team_member is 1.
   */
  private val RESPONSE_NAMES: List<String> = listOf("user", "team_member")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalInfoQuery.Data {
    var _user: PersonalInfoQuery.User? = null
    var _team_member: PersonalInfoQuery.Team_member? = null

    // Keys may come in either order or be repeated, and a later value for the same key replaces
    // the earlier one. The loop ends on any result other than 0 or 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both objects pass through nullable(), so a JSON null or an absent key gives null instead
        // of failing.
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _team_member = Team_member.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PersonalInfoQuery.Data(
      user = _user,
      team_member = _team_member
    )
  }

  /**
   * Both keys are always written; a null user or team_member becomes a JSON null rather than being
   * left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalInfoQuery.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("team_member")
    Team_member.obj().nullable().toJson(writer, customScalarAdapters, value.team_member)
  }

  object User : Adapter<PersonalInfoQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "last_name", "unformatted_phone", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalInfoQuery.User {
      var _name: String? = null
      var _last_name: String? = null
      var _unformatted_phone: String? = null
      var _email: String? = null

      // All four fields use NullableStringAdapter, so a JSON null and a missing key both end up as
      // null in User.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonalInfoQuery.User(
        name = _name,
        last_name = _last_name,
        unformatted_phone = _unformatted_phone,
        email = _email
      )
    }

    /**
     * Writes all four keys each time, in the order of RESPONSE_NAMES, using explicit null for
     * unset fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalInfoQuery.User) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  object Team_member : Adapter<PersonalInfoQuery.Team_member> {
    private val RESPONSE_NAMES: List<String> = listOf("role_type_formatted", "presigned_profile_url")

    /**
     * Follows the same pattern as User: two nullable strings and no required fields. An empty
     * object {} therefore gives a Team_member with both values null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalInfoQuery.Team_member {
      var _role_type_formatted: String? = null
      var _presigned_profile_url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _role_type_formatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _presigned_profile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonalInfoQuery.Team_member(
        role_type_formatted = _role_type_formatted,
        presigned_profile_url = _presigned_profile_url
      )
    }

    /**
     * Writes role_type_formatted before presigned_profile_url, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalInfoQuery.Team_member) {
      writer.name("role_type_formatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.role_type_formatted)
      writer.name("presigned_profile_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
    }
  }
}
