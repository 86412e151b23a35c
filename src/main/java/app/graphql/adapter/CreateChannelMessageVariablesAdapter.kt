/*
 * Emits the three string arguments of CreateChannelMessageMutation as name and value pairs into a
 * JsonWriter that the caller has already placed inside an object; no braces are opened or closed
 * here.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of CreateChannelMessageMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateChannelMessageVariablesAdapter : Adapter<CreateChannelMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMessageMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Every field is written unconditionally, in the order channelGuid, messageGuid, message, with
   * no Optional check.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMessageMutation) {
    writer.name("channelGuid")
    // StringAdapter takes a non-null String, so each of these properties must hold a value.
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
    writer.name("messageGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.messageGuid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
