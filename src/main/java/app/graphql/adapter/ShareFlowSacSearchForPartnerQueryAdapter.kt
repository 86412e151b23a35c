/*
 * Converts the partner lookup response to ShareFlowSacSearchForPartnerQuery.Data and back. Data
 * holds one nullable partner object, and Partner holds one nullable Int, activation_code_id.
 * Data's adapter reaches Partner through obj().nullable(), which returns null for a JSON null
 * before Partner.fromJson is ever called.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ShareFlowSacSearchForPartnerQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ShareFlowSacSearchForPartnerQueryAdapter : Adapter<ShareFlowSacSearchForPartnerQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchForPartnerQuery.Data {
    var _partner: ShareFlowSacSearchForPartnerQuery.Partner? = null

    while (true) {
      // Any result other than 0 ends the loop; if partner never matched, Data is built with
      // partner = null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _partner = Partner.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowSacSearchForPartnerQuery.Data(
      partner = _partner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchForPartnerQuery.Data) {
    writer.name("partner")
    Partner.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
  }

  object Partner : Adapter<ShareFlowSacSearchForPartnerQuery.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("activation_code_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchForPartnerQuery.Partner {
      var _activation_code_id: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // activation_code_id is read as an Int, for example 42, and may also be JSON null.
          0 -> _activation_code_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareFlowSacSearchForPartnerQuery.Partner(
        activation_code_id = _activation_code_id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchForPartnerQuery.Partner) {
      writer.name("activation_code_id")
      // A null id is written as JSON null rather than left out.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.activation_code_id)
    }
  }
}
