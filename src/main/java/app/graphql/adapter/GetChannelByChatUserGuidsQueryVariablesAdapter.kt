/*
 * Writes the chatUserGuids variable as a JSON array of strings into an object the caller has
 * already opened. The key is written on every call, because the list is not wrapped in Optional.
 */
package app.graphql.adapter

import app.graphql.GetChannelByChatUserGuidsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Writes the variables of GetChannelByChatUserGuidsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetChannelByChatUserGuidsQueryVariablesAdapter : Adapter<GetChannelByChatUserGuidsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByChatUserGuidsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByChatUserGuidsQuery) {
    writer.name("chatUserGuids")
    // list() without nullable(): neither the list nor its elements are expected to be null, and an
    // empty list writes [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.chatUserGuids)
  }

  /**
   * Forwards unchanged to toJson.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByChatUserGuidsQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
