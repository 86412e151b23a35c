/*
 * Turns the JSON response of the attachment-by-guid query into its Data object and back. The top
 * level reads one nullable key and hands its object to a nested adapter. That adapter reads
 * __typename, rewinds, and lets the MessageNode fragment adapter read the same object again from
 * its start. The second pass needs the buffering that obj(true) requests at both call sites.
 * Writing follows the same path in reverse, with the fragment's fields following __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.MessageNode
import app.dashboard.fragment.MessageNodeAdapter
import app.graphql.GetChatAttachmentByGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetChatAttachmentByGuidQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetChatAttachmentByGuidQuery_ResponseAdapter : Adapter<GetChatAttachmentByGuidQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channelMessageAttachment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatAttachmentByGuidQuery.Data {
    var _channelMessageAttachment: GetChatAttachmentByGuidQuery.ChannelMessageAttachment? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the attachment object so the rewind inside ChannelMessageAttachment
        // can replay it, and nullable() turns a JSON null into a null field. Any index other than
        // 0 ends the loop.
        0 -> _channelMessageAttachment = ChannelMessageAttachment.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatAttachmentByGuidQuery.Data(
      channelMessageAttachment = _channelMessageAttachment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatAttachmentByGuidQuery.Data) {
    writer.name("channelMessageAttachment")
    ChannelMessageAttachment.obj(true).nullable().toJson(writer, customScalarAdapters, value.channelMessageAttachment)
  }

  object ChannelMessageAttachment : Adapter<GetChatAttachmentByGuidQuery.ChannelMessageAttachment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatAttachmentByGuidQuery.ChannelMessageAttachment {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is the only key this adapter selects itself. An object without it stops here
      // with IllegalStateException, before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves the buffered reader back to the start of this object so MessageNodeAdapter reads it
      // from its first field. This relies on the obj(true) wrapping used by the callers.
      reader.rewind()
      val _chatAttachmentFragment = MessageNodeAdapter.fromJson(reader, customScalarAdapters)

      return GetChatAttachmentByGuidQuery.ChannelMessageAttachment(
        __typename = ___typename!!,
        chatAttachmentFragment = _chatAttachmentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatAttachmentByGuidQuery.ChannelMessageAttachment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment call, because the fragment adapter writes its own
      // keys into the same open object, after __typename.
      MessageNodeAdapter.toJson(writer, customScalarAdapters, value.chatAttachmentFragment)
    }
  }
}
