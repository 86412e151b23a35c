/*
 * Converts the GetVOIEOrderFormDataQuery response between JSON and Kotlin objects. The outer
 * adapter reads the single verificationBorrower key and hands that object to the nested
 * VerificationBorrower adapter. That adapter first finds __typename, then rewinds and lets
 * VOIEOrderFormDataFragmentAdapter read the same object again for the fragment fields. Writing
 * follows the same path, emitting __typename and then the fragment's fields inside one JSON
 * object.
 */
package app.graphql.adapter

import app.dashboard.fragment.VOIEOrderFormDataFragment
import app.dashboard.fragment.VOIEOrderFormDataFragmentAdapter
import app.graphql.GetVOIEOrderFormDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetVOIEOrderFormDataQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetVOIEOrderFormDataQueryDataAdapter : Adapter<GetVOIEOrderFormDataQuery.Data> {
  /**
   * Keys this level recognises; selectName returns an index into this list, so case 0 matches its
   * only entry and any other result ends the read loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("verificationBorrower")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIEOrderFormDataQuery.Data {
    var _verificationBorrower: GetVOIEOrderFormDataQuery.VerificationBorrower? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole object so the nested adapter can rewind it; without
        // buffering, the rewind in VerificationBorrower.fromJson could not replay the object's
        // keys for the fragment.
        0 -> _verificationBorrower = VerificationBorrower.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // verificationBorrower is non-null, so if the key never appeared the !! throws
    // NullPointerException instead of building Data.
    return GetVOIEOrderFormDataQuery.Data(
      verificationBorrower = _verificationBorrower!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrderFormDataQuery.Data) {
    writer.name("verificationBorrower")
    VerificationBorrower.obj(true).toJson(writer, customScalarAdapters, value.verificationBorrower)
  }

  object VerificationBorrower : Adapter<GetVOIEOrderFormDataQuery.VerificationBorrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIEOrderFormDataQuery.VerificationBorrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with IllegalStateException, before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered object so the fragment adapter reads it from its
      // first key.
      reader.rewind()
      val _vOIEOrderFormDataFragment = VOIEOrderFormDataFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetVOIEOrderFormDataQuery.VerificationBorrower(
        __typename = ___typename!!,
        vOIEOrderFormDataFragment = _vOIEOrderFormDataFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrderFormDataQuery.VerificationBorrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight into the current object after __typename, with no
      // wrapping name of its own.
      VOIEOrderFormDataFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIEOrderFormDataFragment)
    }
  }
}
