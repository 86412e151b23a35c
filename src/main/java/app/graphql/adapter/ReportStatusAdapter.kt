/*
 * Converts the VoieOrder object of GetServicesScreenQuery to and from JSON. It holds a nullable
 * error message, a required reportReady flag and a required updatedAt timestamp. The timestamp is
 * a custom scalar, so both directions look up its Date adapter in customScalarAdapters by
 * Iso8601DateTimeTypes.getDateTimeType() rather than using a built-in adapter.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery.VoieOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.Iso8601DateTimeTypes
import java.util.Date

public object ReportStatusAdapter : Adapter<VoieOrder> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "errorMessage",
    "reportReady",
    "updatedAt",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoieOrder {
    var errorMessage: String? = null
    var reportReady: Boolean? = null
    var updatedAt: Date? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> reportReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The lookup runs on each read, so a Date adapter must be registered for this type in the
        // CustomScalarAdapters passed in; otherwise the lookup fails here.
        2 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // reportReady and updatedAt throw NullPointerException through !! when absent, whereas
    // errorMessage may stay null.
    return VoieOrder(
      errorMessage = errorMessage,
      reportReady = reportReady!!,
      updatedAt = updatedAt!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoieOrder,
  ) {
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("reportReady")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportReady)
    writer.name("updatedAt")
    // Uses the same registered adapter as fromJson, so the written timestamp format matches the
    // format that is read back.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer,
        customScalarAdapters, value.updatedAt)
  }
}
