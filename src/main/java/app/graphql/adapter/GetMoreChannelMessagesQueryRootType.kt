/*
 * Converts the GetMoreChannelMessagesQuery response through three nested levels: the root data,
 * the channel and its messages, and both channel and messages may be null. The messages object is
 * buffered by obj(true) so that its adapter can read __typename, rewind, and hand the same object
 * to MessagesFragmentAdapter. Writing follows the same pattern, emitting __typename and then the
 * fragment's keys in one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.MessagesFragmentAdapter
import app.graphql.GetMoreChannelMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetMoreChannelMessagesQuery: the next page of messages, read
 * through MessagesFragment.
 */
object GetMoreChannelMessagesQueryRootType : Adapter<GetMoreChannelMessagesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMoreChannelMessagesQuery.Data {
    var _channel: GetMoreChannelMessagesQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The channel level reads no fragment, so it is not buffered. A JSON null and a missing
        // key both give a null channel.
        0 -> _channel = ChannelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMoreChannelMessagesQuery.Data(
      channel = _channel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMoreChannelMessagesQuery.Data) {
    writer.name("channel")
    ChannelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }

  object ChannelAdapter : Adapter<GetMoreChannelMessagesQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMoreChannelMessagesQuery.Channel {
      var _messages: GetMoreChannelMessagesQuery.Messages? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering here is what lets reader.rewind() inside MessagesAdapter.fromJson re-read
          // the messages object.
          0 -> _messages = MessagesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetMoreChannelMessagesQuery.Channel(
        messages = _messages
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMoreChannelMessagesQuery.Channel) {
      writer.name("messages")
      MessagesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.messages)
    }
  }

  object MessagesAdapter : Adapter<GetMoreChannelMessagesQuery.Messages> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMoreChannelMessagesQuery.Messages {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException before any fragment field is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // The first loop consumed the object's keys while looking only for __typename. Rewinding to
      // the start lets MessagesFragmentAdapter read all fields, in whatever order they appear.
      reader.rewind()
      val _messagesFragment = MessagesFragmentAdapter.fromJson(reader, customScalarAdapters)

      // __typename needs no !! here because check() has already proved it is not null.
      return GetMoreChannelMessagesQuery.Messages(__typename = ___typename, messagesFragment = _messagesFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMoreChannelMessagesQuery.Messages) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, without a key
      // of their own.
      MessagesFragmentAdapter.toJson(writer, customScalarAdapters, value.messagesFragment)
    }
  }
}
