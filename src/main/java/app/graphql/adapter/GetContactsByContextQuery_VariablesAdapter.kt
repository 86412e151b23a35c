package app.graphql.adapter

import app.graphql.GetContactsByContextQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetContactsByContextQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetContactsByContextQuery_VariablesAdapter : Adapter<GetContactsByContextQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsByContextQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsByContextQuery) {
    writer.name("contextGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.contextGuid)
    writer.name("contextType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contextType)
  }
}
