package app.graphql.adapter

import app.graphql.LiabilityPropertiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of LiabilityPropertiesQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LiabilityPropertiesVariablesAdapter : Adapter<LiabilityPropertiesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityPropertiesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityPropertiesQuery) {
    writer.name("creditReportId")
    StringAdapter.toJson(writer, customScalarAdapters, value.creditReportId)
  }
}
