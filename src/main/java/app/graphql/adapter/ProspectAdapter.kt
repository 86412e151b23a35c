/*
 * Converts the Prospect object returned by CreateProspectMutation between JSON and Kotlin, with a
 * nested adapter for its optional servicer_profile. fromJson fills one local per key and builds
 * the object once selectName has no more known keys. toJson writes the same keys in the same order
 * and hands servicer_profile to the nested adapter, wrapped in obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one Prospect object of CreateProspectMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ProspectAdapter : Adapter<CreateProspectMutation.Prospect> {
  /**
   * A key's position in this list is the index selectName returns for it. Reordering the list
   * without renumbering the when branches would store values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "first_name", "last_name", "email", "unformatted_phone", "servicer_profile", "guid")

  /**
   * Keys may arrive in any order. Each local stays null until its key is read, and the loop ends
   * on the first selectName result outside 0..6.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProspectMutation.Prospect {
    var _id: String? = null
    var _first_name: String? = null
    var _last_name: String? = null
    var _email: String? = null
    var _unformatted_phone: String? = null
    var _servicer_profile: CreateProspectMutation.Servicer_profile? = null
    var _guid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _first_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() makes the nested adapter read a whole JSON object, and nullable() returns null for
        // a JSON null without calling it.
        5 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id and guid are asserted non-null. The four contact strings and servicer_profile may
    // stay null, for example when the response omits email.
    return CreateProspectMutation.Prospect(
      id = _id!!,
      first_name = _first_name,
      last_name = _last_name,
      email = _email,
      unformatted_phone = _unformatted_phone,
      servicer_profile = _servicer_profile,
      guid = _guid!!
    )
  }

  /**
   * Writes all seven keys, with null values written as JSON null, into an object the caller has
   * already begun.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProspectMutation.Prospect) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
    writer.name("servicer_profile")
    Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  /**
   * Reads and writes servicer_profile. Both its id and guid are required and are checked with !!
   * in the same way as the outer object.
   */
  object Servicer_profile : Adapter<CreateProspectMutation.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProspectMutation.Servicer_profile {
      var _id: String? = null
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateProspectMutation.Servicer_profile(
        id = _id!!,
        guid = _guid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProspectMutation.Servicer_profile) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
