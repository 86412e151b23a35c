/*
 * Turns the chat messages response JSON into ChatMessagesData and back, going down from the data
 * to the channel and then to the messages page. Each level walks its object's keys with selectName
 * against its own RESPONSE_NAMES list and stores each match in a nullable local, then builds its
 * class. The messages page is read twice: first to find __typename, then, after a rewind, in full
 * by ChannelConnectionAdapter. That rewind works only because the page is read through obj(true),
 * which buffers it. Writing emits the same keys in the same order.
 */
package app.graphql.adapter

import app.dashboard.fragment.ChannelConnectionAdapter
import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetChatMessagesQuery: the channel guid and one page of its
 * messages, read through ChatMessagePagingFragment.
 */
object GetChatMessagesDataAdapter : Adapter<GetChatMessagesQuery.ChatMessagesData> {
  /**
   * The position of each name is the value selectName returns, and it must match the when branches
   * in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMessagesQuery.ChatMessagesData {
    var _channel: GetChatMessagesQuery.Channel? = null

    // The loop runs until selectName reports no further listed key, so a response without
    // "channel" leaves the field null instead of failing.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested object, and nullable() turns a JSON null into a null
        // channel.
        0 -> _channel = ChannelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatMessagesQuery.ChatMessagesData(
      channel = _channel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMessagesQuery.ChatMessagesData) {
    writer.name("channel")
    // A null channel is written as an explicit "channel": null, not left out.
    ChannelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }

  object ChannelAdapter : Adapter<GetChatMessagesQuery.Channel> {
    /**
     * guid is index 0 and messages is index 1 in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMessagesQuery.Channel {
      var _guid: String? = null
      var _messages: GetChatMessagesQuery.ChatMessagesPage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole page object so ChatMessagesPageAdapter can rewind after
          // finding __typename; a JSON null page becomes null.
          1 -> _messages = ChatMessagesPageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid is required: if its key never appeared, !! throws NullPointerException when Channel
      // is built.
      return GetChatMessagesQuery.Channel(
        guid = _guid!!,
        messages = _messages
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMessagesQuery.Channel) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("messages")
      ChatMessagesPageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.messages)
    }
  }

  object ChatMessagesPageAdapter : Adapter<GetChatMessagesQuery.ChatMessagesPage> {
    /**
     * Only __typename is picked out on the first pass, and the remaining page fields are left to
     * the fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMessagesQuery.ChatMessagesPage {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A page without __typename fails with IllegalStateException before any fragment field is
      // read.
      check(___typename != null) {
        "__typename was not found"
      }

      // This goes back to the start of the buffered page object so ChannelConnectionAdapter can
      // read it from the beginning.
      reader.rewind()
      val _chatMessagePagingFragment = ChannelConnectionAdapter.fromJson(reader, customScalarAdapters)

      return GetChatMessagesQuery.ChatMessagesPage(__typename = ___typename, chatMessagePagingFragment = _chatMessagePagingFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMessagesQuery.ChatMessagesPage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, with no
      // nested key, so the page stays one flat JSON object.
      ChannelConnectionAdapter.toJson(writer, customScalarAdapters, value.chatMessagePagingFragment)
    }
  }
}
