/*
 * Turns the servicer search response into nested Kotlin objects and back, following the path
 * public, organization, servicer_profiles, then each profile. Each level is a nested object
 * adapter that reads its own listed keys and passes the next level to the next adapter through
 * obj(). nullable() sits on public, organization and the profile list, so a JSON null at any of
 * them stops the path there. Encoding mirrors decoding, writing every selected key in a fixed
 * order, nulls included.
 */
package app.graphql.adapter

import app.graphql.SearchServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SearchServicersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SearchServicersDataAdapter : Adapter<SearchServicersQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("public")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchServicersQuery.Data {
    var _public: SearchServicersQuery.Public? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null public ends the chain, so its organization and profiles are absent rather than
        // empty.
        0 -> _public = Public.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchServicersQuery.Data(
      public = _public
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery.Data) {
    writer.name("public")
    Public.obj().nullable().toJson(writer, customScalarAdapters, value.public)
  }

  object Public : Adapter<SearchServicersQuery.Public> {
    private val RESPONSE_NAMES: List<String> = listOf("organization")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchServicersQuery.Public {
      var _organization: SearchServicersQuery.Organization? = null

      // selectName skips keys that are not in RESPONSE_NAMES, so extra fields in the response do
      // not break the read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _organization = Organization.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchServicersQuery.Public(
        organization = _organization
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery.Public) {
      writer.name("organization")
      Organization.obj().nullable().toJson(writer, customScalarAdapters, value.organization)
    }
  }

  object Organization : Adapter<SearchServicersQuery.Organization> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profiles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchServicersQuery.Organization {
      var _servicer_profiles: List<SearchServicersQuery.Servicer_profile>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array, and nullable() lets the whole array be null. null gives a
          // null list and [] gives an empty list. Each element must be an object, since the
          // elements are not wrapped in nullable().
          0 -> _servicer_profiles = Servicer_profile.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchServicersQuery.Organization(
        servicer_profiles = _servicer_profiles
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery.Organization) {
      writer.name("servicer_profiles")
      // Writes null or the array in the same shape fromJson accepts, so a round trip keeps null
      // and empty lists apart.
      Servicer_profile.obj().list().nullable().toJson(writer, customScalarAdapters, value.servicer_profiles)
    }
  }

  object Servicer_profile : Adapter<SearchServicersQuery.Servicer_profile> {
    /**
     * Order matters: id is index 0 and default_code is index 6, matching the when branches below.
     * Adding or moving a name means renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "presigned_profile_url", "last_name", "city", "state", "default_code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchServicersQuery.Servicer_profile {
      var _id: kotlin.String? = null
      var _name: kotlin.String? = null
      var _presigned_profile_url: kotlin.String? = null
      var _last_name: kotlin.String? = null
      var _city: kotlin.String? = null
      var _state: kotlin.String? = null
      var _default_code: kotlin.String? = null

      // Keys may come in any order. For example, {"city": "X", "id": "7"} sets _city through
      // branch 4 and _id through branch 0 before the loop ends.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _presigned_profile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _default_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required: _id!! throws NullPointerException if no id key was read, while the
      // six other fields default to null.
      return SearchServicersQuery.Servicer_profile(
        id = _id!!,
        name = _name,
        presigned_profile_url = _presigned_profile_url,
        last_name = _last_name,
        city = _city,
        state = _state,
        default_code = _default_code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery.Servicer_profile) {
      // Writes all seven keys, null ones as JSON null, without opening an object; the obj()
      // wrapper around this adapter supplies the braces.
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
  }
}
