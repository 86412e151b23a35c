/*
 * Serializes the chat channel-read mutation's variables. channelGuid is written on every call,
 * while timestamp is written only after an is-check confirms it is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of CreateOrUpdateChatChannelReadMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateOrUpdateChatChannelReadMutationAdapter : Adapter<CreateOrUpdateChatChannelReadMutation> {
  /**
   * The exception message names an input type in output position, and no JSON is consumed before
   * the throw.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChatChannelReadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChatChannelReadMutation) {
    writer.name("channelGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
    if (value.timestamp is Optional.Present) {
      writer.name("timestamp")
      // present() unwraps the Present value for StringAdapter. The is-check above keeps an Absent
      // value from ever reaching it.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.timestamp)
    }
  }
}
