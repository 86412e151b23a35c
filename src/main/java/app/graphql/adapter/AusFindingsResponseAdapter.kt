/*
 * Parses and rebuilds the data of AusFindingsQuery, which is a required getListQuery array whose
 * elements each carry a __typename plus the fields of the LoanSubmissionAdapter fragment.
 * Data.fromJson hands each array element to GetListQuery through a buffered object adapter.
 * GetListQuery reads __typename, rewinds, and lets the fragment adapter read the same object
 * again. toJson follows the same path and writes __typename and the fragment fields into one flat
 * object.
 */
package app.graphql.adapter

import app.dashboard.fragment.Address
import app.dashboard.fragment.LoanSubmissionAdapter
import app.graphql.AusFindingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AusFindingsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusFindingsResponseAdapter : Adapter<AusFindingsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getListQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsQuery.Data {
    var _getListQuery: List<AusFindingsQuery.GetListQuery>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element so that GetListQuery.fromJson can rewind and read it a
        // second time.
        0 -> _getListQuery = GetListQuery.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If getListQuery never appeared, the !! throws a NullPointerException; if the key repeats,
    // the last value read is kept.
    return AusFindingsQuery.Data(
      getListQuery = _getListQuery!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsQuery.Data) {
    writer.name("getListQuery")
    GetListQuery.obj(true).list().toJson(writer, customScalarAdapters, value.getListQuery)
  }

  object GetListQuery : Adapter<AusFindingsQuery.GetListQuery> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsQuery.GetListQuery {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // Goes back to the start of the buffered element so that the fragment adapter reads every
      // field from the first key, not only those after __typename.
      reader.rewind()
      val _ausFindingLite = LoanSubmissionAdapter.fromJson(reader, customScalarAdapters)

      return AusFindingsQuery.GetListQuery(
        __typename = ___typename!!,
        ausFindingLite = _ausFindingLite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsQuery.GetListQuery) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same open object, so the output is
      // {"__typename":"T", ...fragment fields} with no nested key.
      LoanSubmissionAdapter.toJson(writer, customScalarAdapters, value.ausFindingLite)
    }
  }
}
