/*
 * Serializes the two arguments of CreateChannelMutation, the user_guids array followed by the
 * confirmed flag, and exposes writeVariables as a second entry point that produces the same
 * output.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Writes the variables of CreateChannelMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateChannelMutationVariablesAdapter : Adapter<CreateChannelMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation) {
    writer.name("user_guids")
    // StringAdapter.list() writes a JSON array of non-null strings; an empty list gives an empty
    // array rather than leaving out the key.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.user_guids)
    writer.name("confirmed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.confirmed)
  }

  /**
   * Delegates to toJson with no extra work, so both calls produce identical output.
   */
  fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
