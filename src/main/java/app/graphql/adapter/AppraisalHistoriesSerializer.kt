/*
 * Serializes the two variables of AppraisalHistoriesQuery, guid and cursor, as string entries in
 * the open JSON object; reading is unsupported and throws.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of AppraisalHistoriesQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AppraisalHistoriesSerializer : Adapter<AppraisalHistoriesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both variables are written through StringAdapter every time, guid first and then cursor.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }

  /**
   * Passes straight through to toJson, so calling either method produces identical output.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
