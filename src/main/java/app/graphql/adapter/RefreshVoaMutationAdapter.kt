/*
 * Maps the data of RefreshVoaMutation between JSON and models: the root adapter reads
 * voa_refresh_report and hands that object to the nested VoaRefreshReport adapter, which reads the
 * success flag. Reading and writing both start at the root, and the nested adapter is wrapped in
 * obj() for the braces and nullable() for a JSON null.
 */
package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of RefreshVoaMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object RefreshVoaMutationAdapter : Adapter<RefreshVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_refresh_report")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoaMutation.Data {
    var _voaRefreshReport: RefreshVoaMutation.VoaRefreshReport? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or missing voa_refresh_report leaves the report null, and only a present object
        // is passed on to VoaRefreshReport.
        0 -> _voaRefreshReport = VoaRefreshReport.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RefreshVoaMutation.Data(
      voaRefreshReport = _voaRefreshReport
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation.Data) {
    writer.name("voa_refresh_report")
    VoaRefreshReport.obj().nullable().toJson(writer, customScalarAdapters, value.voaRefreshReport)
  }

  object VoaRefreshReport : Adapter<RefreshVoaMutation.VoaRefreshReport> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoaMutation.VoaRefreshReport {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // success is nullable, so a JSON null and a missing key both produce a report whose
          // success is null rather than an error.
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RefreshVoaMutation.VoaRefreshReport(
        success = _success
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation.VoaRefreshReport) {
      writer.name("success")
      // A null success is written as an explicit JSON null, not omitted.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
