/*
 * Serializes the arguments of CreateChatChannelMessageMutation: three required strings, followed
 * by an attachments list that appears in the JSON only when its Optional is Present.
 * serializeVariables is a plain alias for toJson.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of CreateChatChannelMessageMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateChatChannelMessageMutationVariablesAdapter : Adapter<CreateChatChannelMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMessageMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMessageMutation) {
    writer.name("channelGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
    writer.name("messageGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.messageGuid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    // Absent writes no key at all, while Present(null) still writes the attachments key with a
    // JSON null.
    if (value.attachments is Optional.Present) {
      writer.name("attachments")
      // present() unwraps the Optional and nullable() handles the null case; for example,
      // Present(listOf(a, b)) gives an array of two strings.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.attachments)
    }
  }

  /**
   * Gives the same output as toJson; it adds no key filtering or braces.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMessageMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
