/*
 * Parses the createChannel payload of CreateChatChannelMutation into its channel and error list,
 * and writes it back in the same shape. The channel object is buffered and its __typename read,
 * then the reader is rewound so that MessageDetailAdapter can build chatChannelFragment from the
 * same object. The payload and the channel may each be null; errors are kept as untyped JSON
 * values.
 */
package app.graphql.adapter

import app.dashboard.fragment.MessageDetailAdapter
import app.graphql.CreateChatChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateChatChannelMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateChatChannelMutation_ResponseAdapter : Adapter<CreateChatChannelMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createChannel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation.Data {
    var _createChannel: CreateChatChannelMutation.CreateChannel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets an absent or null createChannel yield a null field without error.
        0 -> _createChannel = CreateChannel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateChatChannelMutation.Data(
      createChannel = _createChannel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation.Data) {
    writer.name("createChannel")
    CreateChannel.obj().nullable().toJson(writer, customScalarAdapters, value.createChannel)
  }

  /**
   * Reads the channel together with the list of errors returned alongside it.
   */
  object CreateChannel : Adapter<CreateChatChannelMutation.CreateChannel> {
    private val RESPONSE_NAMES: List<String> = listOf("channel", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation.CreateChannel {
      var _channel: CreateChatChannelMutation.Channel? = null
      var _errors: List<Any>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() is applied outside obj(true), so a JSON null is returned as null before any
          // buffering happens.
          0 -> _channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // AnyAdapter reads each array entry as a plain Kotlin value such as a map, list, string
          // or number; entries must be non-null here.
          1 -> _errors = AnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateChatChannelMutation.CreateChannel(
        channel = _channel,
        errors = _errors
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation.CreateChannel) {
      writer.name("channel")
      Channel.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("errors")
      AnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  /**
   * Buffers nothing itself; it relies on the obj(true) wrapper in CreateChannel to make rewind
   * possible.
   */
  object Channel : Adapter<CreateChatChannelMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation.Channel {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException if the channel object has no __typename key.
      check(___typename != null) {
        "__typename was not found"
      }

      // Starts the same buffered object over so MessageDetailAdapter reads every key from the
      // beginning.
      reader.rewind()
      val _chatChannelFragment = MessageDetailAdapter.fromJson(reader, customScalarAdapters)

      // chatChannelFragment holds whatever MessageDetailAdapter builds; __typename is known to be
      // non-null after check.
      return CreateChatChannelMutation.Channel(
        __typename = ___typename!!,
        chatChannelFragment = _chatChannelFragment
      )
    }

    /**
     * Writes __typename, then lets MessageDetailAdapter write its fields through the same writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MessageDetailAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
    }
  }
}
