/*
 * Turns one JSON object of the loan app selection into a LoanSummary and writes a LoanSummary back
 * out under the same snake_case keys. fromJson takes the object's keys in whatever order they
 * arrive and keeps each value in a local until the loop ends, then builds the data class. toJson
 * writes all six keys in a fixed order. Neither method opens or closes the object, so the reader
 * or writer must already be positioned inside it.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the LoanSummary fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object LoanSummaryAdapter : Adapter<LoanSummary> {
  /**
   * Each key's position here is the index selectName returns and the when branches in fromJson
   * match, so reordering or inserting a key means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "created_at_index", "created_at", "embedded_url", "submitted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanSummary {
    var _id: String? = null
    var _guid: String? = null
    var _createdAtIndex: Int? = null
    var _createdAt: Date? = null
    var _embeddedUrl: String? = null
    var _submitted: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _createdAtIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // created_at is a custom scalar: the Date adapter registered for
        // Iso8601DateTimeTypes.getDateTimeType() parses it, and nullable() lets a JSON null
        // through as null.
        3 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        4 -> _embeddedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A key that appears twice keeps the value read last. If id or guid never arrived, its local
    // is still null and !! throws NullPointerException here; the four other fields simply stay
    // null.
    return LoanSummary(
      id = _id!!,
      guid = _guid!!,
      createdAtIndex = _createdAtIndex,
      createdAt = _createdAt,
      embeddedUrl = _embeddedUrl,
      submitted = _submitted
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanSummary) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("created_at_index")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.createdAtIndex)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("embedded_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.embeddedUrl)
    writer.name("submitted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
  }
}
