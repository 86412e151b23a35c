/*
 * Converts the GetPartnerQuery response, in which partner is either null or an object made of
 * __typename plus the PartnerFragment fields. The partner object is read twice from an in-memory
 * buffer: once for __typename, then again after a rewind by PartnerFragmentAdapter. toJson writes
 * __typename and lets the fragment adapter add its fields to the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.GetPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetPartnerQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetPartnerSelections : Adapter<GetPartnerQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnerQuery.Data {
    var _partner: GetPartnerQuery.Partner? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the partner object so that Partner.fromJson can rewind it. A null
        // partner skips all of that.
        0 -> _partner = Partner.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPartnerQuery.Data(
      partner = _partner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnerQuery.Data) {
    writer.name("partner")
    Partner.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
  }

  object Partner : Adapter<GetPartnerQuery.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnerQuery.Partner {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read only after __typename is confirmed; otherwise reading fails with
      // IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // The fragment adapter starts again from the first key, so it also reads the fields that the
      // __typename loop passed over.
      reader.rewind()
      val _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetPartnerQuery.Partner(
        __typename = ___typename!!,
        partnerFragment = _partnerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnerQuery.Partner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys follow __typename inside the same object.
      PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
  }
}
