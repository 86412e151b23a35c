/*
 * Serializes the mutation's single guid variable as one key of a JSON object. The caller must
 * already have opened that object, because toJson writes only a name and a value and no braces.
 */
package app.graphql.adapter

import app.graphql.DeleteLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of DeleteLoanAppNoteMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object DeleteLoanAppNoteMutationVariablesAdapter : Adapter<DeleteLoanAppNoteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLoanAppNoteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLoanAppNoteMutation) {
    writer.name("guid")
    // guid goes through the non-nullable StringAdapter and is always written, since it is the only
    // variable this adapter emits.
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  /**
   * serialize only forwards to toJson, so both entry points produce the same "guid" entry.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLoanAppNoteMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
