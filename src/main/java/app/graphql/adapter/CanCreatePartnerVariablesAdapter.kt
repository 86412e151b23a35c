package app.graphql.adapter

import app.graphql.CanCreatePartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of CanCreatePartnerQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CanCreatePartnerVariablesAdapter : Adapter<CanCreatePartnerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanCreatePartnerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanCreatePartnerQuery) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("servicerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerID)
  }
}
