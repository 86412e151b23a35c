/*
 * Turns one JSON page of messages into MessagesFragment and back. fromJson walks the object's keys
 * and hands pageInfo to PageInfoAdapter. Each element of the nodes array goes to EdgeAdapter,
 * which reads __typename, rewinds the same buffered element and lets ChatMessageDetailsAdapter
 * read the message fields from it. toJson writes the two keys in the same order, and EdgeAdapter
 * puts the node's fields flat into each element next to __typename. The edges property lives under
 * the JSON key nodes in both directions.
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
 * Reads and writes the MessagesFragment fields of one page of messages. pageInfo is required.
 */
object MessagesFragmentAdapter : Adapter<MessagesFragment> {
  /**
   * Each name's position in this list is the number its when branch in fromJson matches on, so a
   * name can only be added or moved together with its branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

  /**
   * Keys can arrive in any order, and each selected key overwrites its local. A key that never
   * arrives leaves its local null. Example: {"nodes": null, "pageInfo": {...}} gives edges = null
   * and a parsed PageInfo.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagesFragment {
    var _pageInfo: MessagesFragment.PageInfo? = null
    var _edges: List<MessagesFragment.Edge?>? = null

    // The loop ends when selectName returns no index of RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        // The wrappers mirror List<Edge?>?: the whole nodes value may be null, and each element
        // may be null. obj(true) buffers each non-null element so EdgeAdapter can rewind over it.
        // Example: [null, {...}] gives a two-item list whose first item is null.
        1 -> _edges = EdgeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // pageInfo is required: if the key never arrived, !! throws NullPointerException instead of
    // building a page.
    return MessagesFragment(
      pageInfo = _pageInfo!!,
      edges = _edges
    )
  }

  /**
   * Writes only keys and values; opening and closing the surrounding object is left to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagesFragment) {
    writer.name("pageInfo")
    PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("nodes")
    EdgeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }

  /**
   * Maps the pageInfo object, with fromJson and toJson using the same four keys in the same order.
   */
  object PageInfoAdapter : Adapter<MessagesFragment.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagesFragment.PageInfo {
      var _startCursor: String? = null
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both flags are required, so a missing hasNextPage or hasPreviousPage makes !! throw
      // NullPointerException. A missing cursor just stays null.
      return MessagesFragment.PageInfo(
        startCursor = _startCursor,
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagesFragment.PageInfo) {
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
  }

  /**
   * Reads each message in two passes over one element: first only __typename, then
   * ChatMessageDetailsAdapter over the whole element after rewind. This relies on the buffering
   * that obj(true) gives in the nodes branch of fromJson.
   */
  object EdgeAdapter : Adapter<MessagesFragment.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagesFragment.Edge {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An element without __typename fails here with IllegalStateException before any message
      // field is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves the reader back to the start of the element, so the message adapter sees every key,
      // including those the first loop passed over.
      reader.rewind()
      val _node = ChatMessageDetailsAdapter.fromJson(reader, customScalarAdapters)

      return MessagesFragment.Edge(__typename = ___typename, node = _node)
    }

    /**
     * No name is written for node: its fields go straight into the same element after __typename,
     * the flat shape fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagesFragment.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChatMessageDetailsAdapter.toJson(writer, customScalarAdapters, value.node)
    }
  }
}
