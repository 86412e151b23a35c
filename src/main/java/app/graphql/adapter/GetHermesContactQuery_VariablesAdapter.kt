package app.graphql.adapter

import app.graphql.GetHermesContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetHermesContactQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetHermesContactQuery_VariablesAdapter : Adapter<GetHermesContactQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactQuery) {
    writer.name("contactGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.contactGuid)
  }
}
