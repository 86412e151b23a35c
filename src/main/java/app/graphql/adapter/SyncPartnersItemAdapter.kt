/*
 * Converts one entry of the partner-profile sync mutation's result between JSON and its model.
 * Each entry holds a nullable partner and a nullable error string. The partner adapter reads
 * __typename, rewinds the buffered object, and parses the rest through the shared partner fragment
 * adapter. When writing, the entry's keys come out as partner and then error, with the fragment's
 * fields merged into the partner object after __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.SyncPartnerProfilesMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one SyncPartnerProfilesSyncPartners object of SyncPartnerProfilesMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SyncPartnersItemAdapter : Adapter<SyncPartnerProfilesMutation.SyncPartnerProfilesSyncPartners> {
  /**
   * Position in this list is the index matched in fromJson, so partner is 0 and error is 1.
   */
  private val RESPONSE_NAMES: List<String> = listOf("partner", "error")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncPartnerProfilesMutation.SyncPartnerProfilesSyncPartners {
    var _partner: SyncPartnerProfilesMutation.SyncPartnerProfilesPartner? = null
    var _error: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the partner object, which the nested adapter needs in order to rewind
        // after scanning for __typename.
        0 -> _partner = SyncPartnerProfilesPartner.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // A JSON null or a missing error key both leave the error as null.
        1 -> _error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SyncPartnerProfilesMutation.SyncPartnerProfilesSyncPartners(
      partner = _partner,
      error = _error
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncPartnerProfilesMutation.SyncPartnerProfilesSyncPartners) {
    writer.name("partner")
    SyncPartnerProfilesPartner.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
  }

  object SyncPartnerProfilesPartner : Adapter<SyncPartnerProfilesMutation.SyncPartnerProfilesPartner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncPartnerProfilesMutation.SyncPartnerProfilesPartner {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A partner object without __typename fails here with IllegalStateException, even if the
      // fragment's fields are present.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding lets PartnerFragmentAdapter read the whole object from its start, since the scan
      // above has already consumed it.
      reader.rewind()
      val _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return SyncPartnerProfilesMutation.SyncPartnerProfilesPartner(
        __typename = ___typename!!,
        partnerFragment = _partnerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncPartnerProfilesMutation.SyncPartnerProfilesPartner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same partner object, without a key of their
      // own.
      PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
  }
}
