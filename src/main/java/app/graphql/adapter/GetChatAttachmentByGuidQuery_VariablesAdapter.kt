package app.graphql.adapter

import app.graphql.GetChatAttachmentByGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetChatAttachmentByGuidQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetChatAttachmentByGuidQuery_VariablesAdapter : Adapter<GetChatAttachmentByGuidQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatAttachmentByGuidQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatAttachmentByGuidQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
