/*
 * Reads and writes the VOIE mutation response in two layers. The top adapter takes
 * verificationVoieOrderReport, which may be null, and the nested adapter fills its success flag.
 * Unlike the other order responses, success is non-null here, so a report object without it makes
 * fromJson fail.
 */
package app.graphql.adapter

import app.graphql.OrderVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of OrderVOIEMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object OrderVoieMutationDataAdapter : Adapter<OrderVOIEMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("verificationVoieOrderReport")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVOIEMutation.Data {
    var _verificationVoieOrderReport: OrderVOIEMutation.VerificationVoieOrderReport? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() consumes the braces around the report, and nullable() turns a JSON null into a
        // null report without calling the nested adapter.
        0 -> _verificationVoieOrderReport = VerificationVoieOrderReport.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OrderVOIEMutation.Data(
      verificationVoieOrderReport = _verificationVoieOrderReport
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVOIEMutation.Data) {
    writer.name("verificationVoieOrderReport")
    VerificationVoieOrderReport.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieOrderReport)
  }

  object VerificationVoieOrderReport : Adapter<OrderVOIEMutation.VerificationVoieOrderReport> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVOIEMutation.VerificationVoieOrderReport {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is the non-null boolean adapter, so a JSON null for success is not
          // accepted here.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A report object with no success key leaves _success null, and the !! then throws
      // NullPointerException. For example, {} fails, while {"success": false} yields success =
      // false.
      return OrderVOIEMutation.VerificationVoieOrderReport(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVOIEMutation.VerificationVoieOrderReport) {
      writer.name("success")
      // Always writes a boolean, since success cannot be null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
