/*
 * Serializes the single required docFolderGuid variable of RemoveLoanDocFolderMutation;
 * serializeVariables only forwards to toJson.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of RemoveLoanDocFolderMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object RemoveLoanDocFolderMutation_VariablesAdapter : Adapter<RemoveLoanDocFolderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanDocFolderMutation) {
    // Written as a bare name/value pair, so the caller opens and closes the surrounding JSON
    // object; the value is a non-null String and is always present.
    writer.name("docFolderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.docFolderGuid)
  }

  /**
   * Produces the same output as toJson, so either entry point can be used.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanDocFolderMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
