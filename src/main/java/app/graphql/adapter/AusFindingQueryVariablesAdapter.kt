package app.graphql.adapter

import app.graphql.AusFindingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of AusFindingQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AusFindingQueryVariablesAdapter : Adapter<AusFindingQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery) {
    writer.name("ausFindingGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.ausFindingGuid)
  }
}
