/*
 * Parses the createChannelMessage payload down to the new message and serializes it back. The path
 * runs from the data root through CreateChannelMessage to ChannelMessage, which reads __typename
 * first, rewinds the buffered object and hands the whole object to ChatMessageFragmentAdapter.
 * Only the outer payload is nullable; the message inside it is required.
 */
package app.graphql.adapter

import app.dashboard.fragment.ChatMessageFragment
import app.dashboard.fragment.ChatMessageFragmentAdapter
import app.graphql.CreateChatChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateChatChannelMessageMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateChatChannelMessageMutationResponseAdapter : Adapter<CreateChatChannelMessageMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createChannelMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMessageMutation.Data {
    var _createChannelMessage: CreateChatChannelMessageMutation.CreateChannelMessage? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent createChannelMessage leaves the result null rather than throwing.
        0 -> _createChannelMessage = CreateChannelMessage.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateChatChannelMessageMutation.Data(
      createChannelMessage = _createChannelMessage
    )
  }

  /**
   * Writes the single key through nullable(), so a null payload becomes JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMessageMutation.Data) {
    writer.name("createChannelMessage")
    CreateChannelMessage.obj().nullable().toJson(writer, customScalarAdapters, value.createChannelMessage)
  }

  /**
   * Reads the payload that wraps the created message.
   */
  object CreateChannelMessage : Adapter<CreateChatChannelMessageMutation.CreateChannelMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("channelMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMessageMutation.CreateChannelMessage {
      var _channelMessage: CreateChatChannelMessageMutation.ChannelMessage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the message object for the rewind in ChannelMessage; there is no
          // nullable() wrapper, so a JSON null is not accepted here.
          0 -> _channelMessage = ChannelMessage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key channelMessage never appears, !! throws NullPointerException, so an empty
      // payload object fails.
      return CreateChatChannelMessageMutation.CreateChannelMessage(
        channelMessage = _channelMessage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMessageMutation.CreateChannelMessage) {
      writer.name("channelMessage")
      ChannelMessage.obj(true).toJson(writer, customScalarAdapters, value.channelMessage)
    }
  }

  /**
   * Combines __typename with the ChatMessageFragment fields read from the same JSON object.
   */
  object ChannelMessage : Adapter<CreateChatChannelMessageMutation.ChannelMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMessageMutation.ChannelMessage {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the object carries no __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds the buffered object so the fragment adapter reads it from its first key.
      reader.rewind()
      val _chatMessageFragment = ChatMessageFragmentAdapter.fromJson(reader, customScalarAdapters)

      // The !! after check cannot fail, because check has already proven __typename non-null.
      return CreateChatChannelMessageMutation.ChannelMessage(
        __typename = ___typename!!,
        chatMessageFragment = _chatMessageFragment
      )
    }

    /**
     * Writes __typename first, then passes the writer to ChatMessageFragmentAdapter for the
     * fragment's fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMessageMutation.ChannelMessage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChatMessageFragmentAdapter.toJson(writer, customScalarAdapters, value.chatMessageFragment)
    }
  }
}
