package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of RenameLoanDocFolderMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object RenameLoanDocFolderVariablesAdapter : Adapter<RenameLoanDocFolderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation) {
    writer.name("docFolderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.docFolderGuid)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
