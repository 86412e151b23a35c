/*
 * Maps the data of RefreshVoieMutation between JSON and models: the root adapter handles
 * verificationVoieRefreshReport and delegates that object to RefreshVoieReport. Unlike the VOA
 * refresh, success is a non-null Boolean here, so a report that is present must carry it.
 */
package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of RefreshVoieMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object RefreshVoieAdapter : Adapter<RefreshVoieMutation.RefreshVoieData> {
  private val RESPONSE_NAMES: List<String> = listOf("verificationVoieRefreshReport")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation.RefreshVoieData {
    var _verificationVoieRefreshReport: RefreshVoieMutation.RefreshVoieReport? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // When verificationVoieRefreshReport is null or absent, the nested adapter is never called
        // and the field stays null.
        0 -> _verificationVoieRefreshReport = RefreshVoieReport.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RefreshVoieMutation.RefreshVoieData(
      verificationVoieRefreshReport = _verificationVoieRefreshReport
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation.RefreshVoieData) {
    writer.name("verificationVoieRefreshReport")
    RefreshVoieReport.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieRefreshReport)
  }

  object RefreshVoieReport : Adapter<RefreshVoieMutation.RefreshVoieReport> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation.RefreshVoieReport {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter does not accept null, so "success": null fails while it is being read
          // rather than at the !! below.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A report object without a success key leaves _success null, and !! throws
      // NullPointerException. For example, {} as the report fails the whole parse, while a null
      // report parses normally.
      return RefreshVoieMutation.RefreshVoieReport(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation.RefreshVoieReport) {
      writer.name("success")
      // value.success is non-null, so the output always carries true or false.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
