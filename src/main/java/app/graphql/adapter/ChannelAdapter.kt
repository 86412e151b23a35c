/*
 * Decodes a Channel in two passes over the same JSON object. The first pass pulls out only
 * __typename; the reader is then rewound and the whole object is handed to MessageDetailAdapter to
 * build the fragment. Writing reverses this: it emits __typename and then lets the fragment
 * adapter add its own fields to the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.MessageDetail
import app.dashboard.fragment.MessageDetailAdapter
import app.graphql.GetChannelByGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one Channel object of GetChannelByGuidQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ChannelAdapter : Adapter<GetChannelByGuidQuery.Channel> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByGuidQuery.Channel {
    var ___typename: String? = null

    // Only __typename is selected here. The loop exits when selectName returns an index with no
    // branch, and the fragment's fields are read in the second pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(___typename != null) {
      "__typename was not found"
    }

    // Rewinding requires a reader that can replay the current object. Without it,
    // MessageDetailAdapter would start wherever the __typename scan stopped.
    reader.rewind()
    val _chatChannelFragment = MessageDetailAdapter.fromJson(reader, customScalarAdapters)

    return GetChannelByGuidQuery.Channel(
      __typename = ___typename!!,
      chatChannelFragment = _chatChannelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByGuidQuery.Channel) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MessageDetailAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
  }
}
