package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ShareFlowSacSearchForPartnerQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ShareFlowSacSearchForPartnerQuerySerializer : Adapter<ShareFlowSacSearchForPartnerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchForPartnerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchForPartnerQuery) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
