/*
 * Writes the two integer variables of CompensafePayDateOffsetQuery, payCalendarId then offset, as
 * name/value pairs; serializeVariables only forwards to toJson.
 */
package app.graphql.adapter

import app.graphql.CompensafePayDateOffsetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of CompensafePayDateOffsetQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CompensafePayDateOffsetSerializer : Adapter<CompensafePayDateOffsetQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafePayDateOffsetQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafePayDateOffsetQuery) {
    // Both variables are plain Int, not Optional, so each call writes both, e.g. payCalendarId 7
    // and offset -2 give "payCalendarId":7,"offset":-2 inside an object the caller has already
    // opened.
    writer.name("payCalendarId")
    IntAdapter.toJson(writer, customScalarAdapters, value.payCalendarId)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
  }

  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafePayDateOffsetQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
