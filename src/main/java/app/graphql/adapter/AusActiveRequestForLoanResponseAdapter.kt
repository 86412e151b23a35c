/*
 * Converts the JSON response of AusActiveRequestForLoanQuery into its data classes and back. The
 * outer adapter reads the ausActiveRequestQuery key and passes its value to the nested adapter,
 * which reads only guid; unlisted keys on either level are skipped. A JSON null at the outer level
 * yields a null request, and a null guid yields a request with guid = null.
 */
package app.graphql.adapter

import app.graphql.AusActiveRequestForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AusActiveRequestForLoanQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusActiveRequestForLoanResponseAdapter : Adapter<AusActiveRequestForLoanQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("ausActiveRequestQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusActiveRequestForLoanQuery.Data {
    var _ausActiveRequestQuery: AusActiveRequestForLoanQuery.AusActiveRequestQuery? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _ausActiveRequestQuery = AusActiveRequestQuery.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusActiveRequestForLoanQuery.Data(
      ausActiveRequestQuery = _ausActiveRequestQuery
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActiveRequestForLoanQuery.Data) {
    // The caller owns the surrounding braces; obj() adds them around the nested request, and
    // nullable() writes JSON null for a null request.
    writer.name("ausActiveRequestQuery")
    AusActiveRequestQuery.obj().nullable().toJson(writer, customScalarAdapters, value.ausActiveRequestQuery)
  }

  object AusActiveRequestQuery : Adapter<AusActiveRequestForLoanQuery.AusActiveRequestQuery> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusActiveRequestForLoanQuery.AusActiveRequestQuery {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // guid is read with NullableStringAdapter, so unlike the guid in
          // AssignmentStatusResponseAdapter it has no !! below: a missing or null guid simply
          // stays null.
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AusActiveRequestForLoanQuery.AusActiveRequestQuery(
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActiveRequestForLoanQuery.AusActiveRequestQuery) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
