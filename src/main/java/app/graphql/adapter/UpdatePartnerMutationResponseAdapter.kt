/*
 * Parses and writes the update_partner result. Data holds one optional Update_partner, which holds
 * an optional Partner and an optional error string. Partner first reads __typename, then rewinds
 * the reader so PartnerFragmentAdapter reads the same object again from its start. The rewind
 * works because Update_partner wraps Partner with obj(true), which buffers the object so it can be
 * replayed. On output, Partner writes __typename and then lets the fragment adapter add its fields
 * to the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.UpdatePartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of UpdatePartnerMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UpdatePartnerMutationResponseAdapter : Adapter<UpdatePartnerMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("update_partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation.Data {
    var _update_partner: UpdatePartnerMutation.Update_partner? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() enters and leaves the nested object around Update_partner, and nullable() maps a
        // JSON null to a null update_partner.
        0 -> _update_partner = Update_partner.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdatePartnerMutation.Data(
      update_partner = _update_partner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerMutation.Data) {
    // Always emits the key, with JSON null when update_partner is null.
    writer.name("update_partner")
    Update_partner.obj().nullable().toJson(writer, customScalarAdapters, value.update_partner)
  }

  object Update_partner : Adapter<UpdatePartnerMutation.Update_partner> {
    /**
     * Index 0 is partner and index 1 is error, matching the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("partner", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation.Update_partner {
      var _partner: UpdatePartnerMutation.Partner? = null
      var _error: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole partner object so that Partner.fromJson can call rewind
          // and read it a second time. Without buffering, the reader could not go back.
          0 -> _partner = Partner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are nullable, so {"partner": null, "error": "msg"} yields
      // Update_partner(partner = null, error = "msg"), and a missing key leaves its field null.
      return UpdatePartnerMutation.Update_partner(
        partner = _partner,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerMutation.Update_partner) {
      writer.name("partner")
      Partner.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Partner : Adapter<UpdatePartnerMutation.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation.Partner {
      var ___typename: String? = null

      // This first pass only collects __typename. All other fields of the partner are read later,
      // by the fragment adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException and this message when the partner object has no
      // __typename, before any fragment parsing starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves the reader back to the start of the buffered partner object, so
      // PartnerFragmentAdapter sees every field, whatever position __typename had.
      reader.rewind()
      val _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return UpdatePartnerMutation.Partner(
        __typename = ___typename!!,
        partnerFragment = _partnerFragment
      )
    }

    /**
     * Does not open an object itself, because the obj(true) wrapper in Update_partner does that.
     * The fragment's fields are written into the same object right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerMutation.Partner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
  }
}
