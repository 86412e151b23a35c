/*
 * Serializes the four arguments of CreateChatChannelMutation in a fixed order: the chatUserGuids
 * array, contextGuid, an optional contextType and the confirmed flag.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of CreateChatChannelMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateChatChannelMutation_VariablesAdapter : Adapter<CreateChatChannelMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation) {
    writer.name("chatUserGuids")
    // Writes a non-null array of non-null strings; an empty list still produces the key with an
    // empty array.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.chatUserGuids)
    writer.name("contextGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.contextGuid)
    // contextType is written only when Present: Absent leaves the key out, Present(null) writes
    // JSON null and Present(s) writes the string.
    if (value.contextType is Optional.Present) {
      writer.name("contextType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contextType)
    }
    // confirmed is always the last key, whether or not contextType was emitted.
    writer.name("confirmed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.confirmed)
  }
}
