package app.graphql.adapter

import app.graphql.EnableChatMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of EnableChatMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object EnableChatMutation_VariablesAdapter : Adapter<EnableChatMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableChatMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableChatMutation) {
    writer.name("optIn")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.optIn)
  }

  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableChatMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
