package app.graphql.adapter

import app.graphql.GetPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetPartnerQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetPartnerSerializer : Adapter<GetPartnerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnerQuery) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnerQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
