/*
 * Decodes the activation-code search result into ShareFlowSacSearchQuery.Data and encodes it back.
 * The root holds two independent nullable objects. servicer_profile holds a list of codes, each
 * with an id and a code, and servicer_activation_code holds just an id. Reading fills locals in
 * whatever order keys arrive and then builds the objects. Writing emits every key in list order,
 * with nulls written out.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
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
 * Reads and writes the response data of ShareFlowSacSearchQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ShareFlowSacSearchDataAdapter : Adapter<ShareFlowSacSearchQuery.Data> {
  /**
   * Returns the object itself, so instance and ShareFlowSacSearchDataAdapter are the same adapter.
   */
  val instance: ShareFlowSacSearchDataAdapter get() = this

  /**
   * Position matters: branch 0 reads servicer_profile and branch 1 reads servicer_activation_code,
   * so reordering this list without the when branches would swap the fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile", "servicer_activation_code")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.Data {
    var _servicer_profile: ShareFlowSacSearchQuery.Servicer_profile? = null
    var _servicer_activation_code: ShareFlowSacSearchQuery.Servicer_activation_code1? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
        // Servicer_activation_code1 is the id-only shape; the list items under servicer_profile
        // use Servicer_activation_code instead.
        1 -> _servicer_activation_code = Servicer_activation_code1.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowSacSearchQuery.Data(
      servicer_profile = _servicer_profile,
      servicer_activation_code = _servicer_activation_code
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.Data) {
    writer.name("servicer_profile")
    Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    writer.name("servicer_activation_code")
    Servicer_activation_code1.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_activation_code)
  }

  object Servicer_profile : Adapter<ShareFlowSacSearchQuery.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_activation_codes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.Servicer_profile {
      var _servicer_activation_codes: List<ShareFlowSacSearchQuery.Servicer_activation_code>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but its items are not wrapped in nullable, so each entry
          // must be an object.
          0 -> _servicer_activation_codes = Servicer_activation_code.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareFlowSacSearchQuery.Servicer_profile(
        servicer_activation_codes = _servicer_activation_codes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.Servicer_profile) {
      writer.name("servicer_activation_codes")
      Servicer_activation_code.obj().list().nullable().toJson(writer, customScalarAdapters, value.servicer_activation_codes)
    }
  }

  object Servicer_activation_code1 : Adapter<ShareFlowSacSearchQuery.Servicer_activation_code1> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.Servicer_activation_code1 {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If id never matched, _id!! throws NullPointerException and no object is returned.
      return ShareFlowSacSearchQuery.Servicer_activation_code1(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.Servicer_activation_code1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Servicer_activation_code : Adapter<ShareFlowSacSearchQuery.Servicer_activation_code> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.Servicer_activation_code {
      var _id: String? = null
      var _code: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // code is nullable, so a JSON null and a missing key both leave _code as null, while id
          // stays required.
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareFlowSacSearchQuery.Servicer_activation_code(
        id = _id!!,
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.Servicer_activation_code) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("code")
      // Writes JSON null when code is null, so the key is kept rather than dropped.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
