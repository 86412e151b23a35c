/*
 * Converts one page of chat messages between JSON and ChannelConnection: the top adapter walks the
 * pageInfo and nodes keys and hands each one to a nested adapter. PageInfoAdapter handles the
 * cursor and the next-page flag. NodeAdapter reads each message's __typename and then rewinds to
 * read the same JSON object again through ChatMessageFragmentAdapter. That rewind relies on nodes
 * being wrapped in obj(true), which buffers each node object first, and each toJson writes names
 * and values in the same key order fromJson expects.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the ChatMessagePagingFragment fields of one page of messages. pageInfo is required.
 */
object ChannelConnectionAdapter : Adapter<ChannelConnection> {
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelConnection {
    var _pageInfo: ChannelConnection.PageInfo? = null
    var _nodes: List<ChannelConnection.Node?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        // Read right to left: the nodes list may be null and so may each element, so [null, {...}]
        // gives a two-element list whose first item is null.
        1 -> _nodes = NodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A page without pageInfo fails here with a NullPointerException from !!, while a missing
    // nodes key just leaves nodes null.
    return ChannelConnection(
      pageInfo = _pageInfo!!,
      nodes = _nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelConnection) {
    writer.name("pageInfo")
    PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("nodes")
    NodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }

  object PageInfoAdapter : Adapter<ChannelConnection.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelConnection.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage must have been read or !! throws; a missing endCursor simply stays null.
      return ChannelConnection.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelConnection.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object NodeAdapter : Adapter<ChannelConnection.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelConnection.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException carrying this message if the node object had no
      // __typename key.
      check(___typename != null) {
        "__typename was not found"
      }

      // Goes back to the start of the buffered node object so ChatMessageFragmentAdapter sees
      // every key, including ones selectName already passed, whatever their order.
      reader.rewind()
      val _chatMessageFragment = ChatMessageFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ChannelConnection.Node(__typename = ___typename, chatMessageFragment = _chatMessageFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelConnection.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object as __typename, mirroring how
      // fromJson read both from one object.
      ChatMessageFragmentAdapter.toJson(writer, customScalarAdapters, value.chatMessageFragment)
    }
  }
}
