/*
 * Writes the single required variable creditReportId of LiabilitiesQuery into the caller's open
 * object. It is written on every call, with no Optional check, unlike optional variables. Decoding
 * throws, and serializeVariables only forwards to toJson.
 */
package app.graphql.adapter

import app.graphql.LiabilitiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of LiabilitiesQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LiabilitiesQuerySerializer : Adapter<LiabilitiesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilitiesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilitiesQuery) {
    writer.name("creditReportId")
    StringAdapter.toJson(writer, customScalarAdapters, value.creditReportId)
  }

  /**
   * Produces exactly the output of toJson under a second name, so either entry point writes the
   * same creditReportId key.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilitiesQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
