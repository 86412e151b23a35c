/*
 * Maps the paged channel list response to GetChatChannelsQuery.Data and back. Reading descends
 * from Data to Channels, then to PageInfo and a list of Edge objects, each Edge holding an
 * optional Node. Every level fills local variables in a name-select loop and builds its object
 * once the loop ends. Node reads __typename, rewinds its buffered object and passes it whole to
 * the MessageDetail fragment adapter, so the Edge adapter that reads a Node wraps it with
 * obj(true). Writing walks the same tree, emitting keys in the listed order.
 */
package app.graphql.adapter

import app.dashboard.fragment.MessageDetail
import app.dashboard.fragment.MessageDetailAdapter
import app.graphql.GetChatChannelsQuery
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
 * Reads and writes the response data of GetChatChannelsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetChatChannelsQueryDataAdapter : Adapter<GetChatChannelsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channels")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery.Data {
    var _channels: GetChatChannelsQuery.Channels? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Channels is not buffered, since nothing inside it rewinds. A missing or null channels
        // key leaves Data.channels null.
        0 -> _channels = Channels.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatChannelsQuery.Data(
      channels = _channels
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery.Data) {
    writer.name("channels")
    Channels.obj().nullable().toJson(writer, customScalarAdapters, value.channels)
  }

  object Channels : Adapter<GetChatChannelsQuery.Channels> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery.Channels {
      var _pageInfo: GetChatChannelsQuery.PageInfo? = null
      var _edges: List<GetChatChannelsQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo is read without nullable(), so unlike edges it has no null case; if the key
          // is missing, the !! when building Channels throws.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // Read from the inside out: each element is an Edge object or null, the elements form a
          // list, and the list itself may be null. For example, [{"node": null}, null] gives a
          // two-item list whose second item is null.
          1 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException when the response had no pageInfo key, because _pageInfo then
      // stays null.
      return GetChatChannelsQuery.Channels(
        pageInfo = _pageInfo!!,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery.Channels) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<GetChatChannelsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // endCursor accepts JSON null. hasNextPage goes through the non-null BooleanAdapter and
          // must appear, or the !! when building PageInfo throws.
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChatChannelsQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<GetChatChannelsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery.Edge {
      var _node: GetChatChannelsQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node so Node.fromJson can rewind it, and a null node is kept as
          // null in the Edge.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChatChannelsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<GetChatChannelsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A node without __typename stops parsing with IllegalStateException before the fragment
      // adapter is reached.
      check(___typename != null) {
        "__typename was not found"
      }

      // Replays the buffered node from its start so MessageDetailAdapter reads its fields on the
      // same reader. This depends on the obj(true) wrapping used in Edge.
      reader.rewind()
      val _chatChannelFragment = MessageDetailAdapter.fromJson(reader, customScalarAdapters)

      return GetChatChannelsQuery.Node(
        __typename = ___typename!!,
        chatChannelFragment = _chatChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields straight into the node object after __typename,
      // under no key of its own.
      MessageDetailAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
    }
  }
}
