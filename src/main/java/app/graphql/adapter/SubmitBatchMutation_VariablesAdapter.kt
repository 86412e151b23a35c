/*
 * Serializes SubmitBatchMutation's two required variables, guids as a list of strings and then
 * completed as a boolean. Neither is wrapped in Optional, so both keys are always written.
 */
package app.graphql.adapter

import app.graphql.SubmitBatchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Writes the variables of SubmitBatchMutation; the type is input only, so reading one throws.
 */
object SubmitBatchMutation_VariablesAdapter : Adapter<SubmitBatchMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBatchMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBatchMutation) {
    writer.name("guids")
    // StringAdapter.list() writes a JSON array, so an empty list produces [] rather than leaving
    // the key out.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.guids)
    writer.name("completed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
  }
}
