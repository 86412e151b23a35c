/*
 * Reads the channel key of the GetChannelByChatUserGuidsQuery response into the Data holder, and
 * writes it back. The channel object is buffered by obj(true) so that the nested Channel adapter
 * can scan it for __typename, rewind, and have MessageDetailAdapter read the full object into
 * chatChannelFragment. Writing reverses this: __typename first, then the fragment's fields in the
 * same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.MessageDetail
import app.dashboard.fragment.MessageDetailAdapter
import app.graphql.GetChannelByChatUserGuidsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetChannelByChatUserGuidsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetChannelByChatUserGuidsQueryDataAdapter : Adapter<GetChannelByChatUserGuidsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByChatUserGuidsQuery.Data {
    var _channel: GetChannelByChatUserGuidsQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing channel key and a JSON null both leave channel null; buffering is needed for
        // the rewind in Channel.fromJson.
        0 -> _channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChannelByChatUserGuidsQuery.Data(
      channel = _channel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByChatUserGuidsQuery.Data) {
    writer.name("channel")
    Channel.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)
  }

  object Channel : Adapter<GetChannelByChatUserGuidsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByChatUserGuidsQuery.Channel {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException before rewinding when the object has no __typename, so
      // MessageDetailAdapter never reads such an object.
      check(___typename != null) {
        "__typename was not found"
      }

      // Needs the buffering set up by Channel.obj(true) in the parent adapter; an unbuffered
      // reader would already be past the fields read above.
      reader.rewind()
      val _chatChannelFragment = MessageDetailAdapter.fromJson(reader, customScalarAdapters)

      return GetChannelByChatUserGuidsQuery.Channel(
        __typename = ___typename!!,
        chatChannelFragment = _chatChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByChatUserGuidsQuery.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its fields to the same object as __typename rather than under a key of
      // its own.
      MessageDetailAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
    }
  }
}
