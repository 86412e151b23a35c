/*
 * Reads and writes the CreateChannelMessageMutation response, where createChannelMessage wraps a
 * required channelMessage. ChannelMessageAdapter reads __typename, rewinds the buffered object and
 * lets ChatMessageDetailsAdapter read it again for the fragment's fields. toJson writes __typename
 * and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.ChatMessageDetailsAdapter
import app.graphql.CreateChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateChannelMessageMutation: the created message, read through
 * ChatMessageDetails.
 */
object CreateChannelMessageResponseAdapter : Adapter<CreateChannelMessageMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createChannelMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMessageMutation.Data {
    var _createChannelMessage: CreateChannelMessageMutation.CreateChannelMessage? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // createChannelMessage may be JSON null, which gives Data with a null field, but once
        // present its object must carry channelMessage.
        0 -> _createChannelMessage = CreateChannelMessageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateChannelMessageMutation.Data(
      createChannelMessage = _createChannelMessage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMessageMutation.Data) {
    writer.name("createChannelMessage")
    CreateChannelMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createChannelMessage)
  }

  object CreateChannelMessageAdapter : Adapter<CreateChannelMessageMutation.CreateChannelMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("channelMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMessageMutation.CreateChannelMessage {
      var _channelMessage: CreateChannelMessageMutation.ChannelMessage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No nullable() here because channelMessage is required, and obj(true) buffers the
          // object so ChannelMessageAdapter can rewind.
          0 -> _channelMessage = ChannelMessageAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _channelMessage!! throws NullPointerException when the channelMessage key is absent from
      // the createChannelMessage object.
      return CreateChannelMessageMutation.CreateChannelMessage(
        channelMessage = _channelMessage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMessageMutation.CreateChannelMessage) {
      writer.name("channelMessage")
      ChannelMessageAdapter.obj(true).toJson(writer, customScalarAdapters, value.channelMessage)
    }
  }

  object ChannelMessageAdapter : Adapter<CreateChannelMessageMutation.ChannelMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMessageMutation.ChannelMessage {
      var ___typename: String? = null

      // Only __typename is matched now; every other key of the message is read later by
      // ChatMessageDetailsAdapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when __typename is missing; past this check ___typename is
      // known to be non-null, so the constructor takes it without !!.
      check(___typename != null) {
        "__typename was not found"
      }

      // Resets the buffered reader to the start of channelMessage so the fragment adapter reads
      // the whole object, __typename included.
      reader.rewind()
      val _chatMessageDetails = ChatMessageDetailsAdapter.fromJson(reader, customScalarAdapters)

      return CreateChannelMessageMutation.ChannelMessage(__typename = ___typename, chatMessageDetails = _chatMessageDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMessageMutation.ChannelMessage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the channelMessage object opened by obj(true) at the caller,
      // directly after __typename.
      ChatMessageDetailsAdapter.toJson(writer, customScalarAdapters, value.chatMessageDetails)
    }
  }
}
