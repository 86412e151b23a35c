/*
 * Converts the JSON response of ApproveVOIEMutation to its Kotlin data and back. The top-level
 * adapter walks the keys of the data object and hands the verificationVoieApproveReport value to
 * the nested VerificationVoieApproveReport adapter. That adapter is wrapped by obj() and
 * nullable(), so a JSON null becomes a null report and the object braces are handled around it.
 * Both directions expect the caller to have positioned the reader inside, or opened on the writer,
 * the enclosing data object.
 */
package app.graphql.adapter

import app.graphql.ApproveVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ApproveVOIEMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ApproveVoieSelections : Adapter<ApproveVOIEMutation.Data> {
  /**
   * Only the names listed here are matched; selectName returns the index of a listed key and skips
   * any other key it meets.
   */
  private val RESPONSE_NAMES: List<String> = listOf("verificationVoieApproveReport")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproveVOIEMutation.Data {
    var _verificationVoieApproveReport: ApproveVOIEMutation.VerificationVoieApproveReport? = null

    // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop ends
    // when selectName returns -1 at the end of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _verificationVoieApproveReport = VerificationVoieApproveReport.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ApproveVOIEMutation.Data(
      verificationVoieApproveReport = _verificationVoieApproveReport
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApproveVOIEMutation.Data) {
    // There is no beginObject here because the caller opens the data object; a null report is
    // written as JSON null by nullable().
    writer.name("verificationVoieApproveReport")
    VerificationVoieApproveReport.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieApproveReport)
  }

  object VerificationVoieApproveReport : Adapter<ApproveVOIEMutation.VerificationVoieApproveReport> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproveVOIEMutation.VerificationVoieApproveReport {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ApproveVOIEMutation.VerificationVoieApproveReport(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApproveVOIEMutation.VerificationVoieApproveReport) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
