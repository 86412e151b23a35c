package app.graphql.adapter

import app.graphql.GetPublicLOProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetPublicLOProfileQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetPublicLOProfileQueryAdapter : Adapter<GetPublicLOProfileQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery) {
    writer.name("sacCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.sacCode)
  }
}
