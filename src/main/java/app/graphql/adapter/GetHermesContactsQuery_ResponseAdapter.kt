/*
 * Decodes a page of contacts: a filtered total, paging cursors and flags, and a list of contact
 * nodes whose fields come from HermesContactFragmentAdapter. The root adapter reads the required
 * hermesContactsQuery object. HermesContactsQuery reads the three page fields, PageInfo reads the
 * four paging fields, and Node reads each contact. Node depends on its caller wrapping it with
 * obj(true), because it scans for __typename and then rewinds the buffered object for the fragment
 * adapter. toJson walks the same tree in the same key order.
 */
package app.graphql.adapter

import app.dashboard.fragment.HermesContactFragment
import app.dashboard.fragment.HermesContactFragmentAdapter
import app.graphql.GetHermesContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetHermesContactsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetHermesContactsQuery_ResponseAdapter : Adapter<GetHermesContactsQuery.Data> {
  /**
   * There is a single root key. Its value is required, so a response without hermesContactsQuery
   * throws when Data is built.
   */
  private val RESPONSE_NAMES: List<String> = listOf("hermesContactsQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery.Data {
    var _hermesContactsQuery: GetHermesContactsQuery.HermesContactsQuery? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _hermesContactsQuery = HermesContactsQuery.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHermesContactsQuery.Data(
      hermesContactsQuery = _hermesContactsQuery!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery.Data) {
    writer.name("hermesContactsQuery")
    HermesContactsQuery.obj().toJson(writer, customScalarAdapters, value.hermesContactsQuery)
  }

  object HermesContactsQuery : Adapter<GetHermesContactsQuery.HermesContactsQuery> {
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "pageInfo", "nodes")

    /**
     * filteredTotal and pageInfo are required, but nodes is not. A missing nodes key and a JSON
     * null both leave nodes null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery.HermesContactsQuery {
      var _filteredTotal: Int? = null
      var _pageInfo: GetHermesContactsQuery.PageInfo? = null
      var _nodes: List<GetHermesContactsQuery.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // The outer nullable() accepts a null list, list() reads the array, the inner nullable()
          // accepts null entries, and obj(true) buffers each object for Node's rewind. Example: an
          // array holding one contact object and one null gives a two-item list whose second item
          // is null.
          2 -> _nodes = Node.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetHermesContactsQuery.HermesContactsQuery(
        filteredTotal = _filteredTotal!!,
        pageInfo = _pageInfo!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery.HermesContactsQuery) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      // Uses the identical chain, so a null list and null entries are written back as JSON nulls.
      Node.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * The two cursors are nullable strings. hasNextPage and hasPreviousPage are required booleans,
   * and the build fails when either is absent.
   */
  object PageInfo : Adapter<GetHermesContactsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery.PageInfo {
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

      return GetHermesContactsQuery.PageInfo(
        startCursor = _startCursor,
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery.PageInfo) {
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
   * Each node is read twice: once here to find __typename, then again from the start by
   * HermesContactFragmentAdapter after the rewind.
   */
  object Node : Adapter<GetHermesContactsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the node has no __typename key.
      check(___typename != null) {
        "__typename was not found"
      }

      // Relies on the obj(true) buffering set up in HermesContactsQuery. Without it, the reader
      // could not return to the node's first key.
      reader.rewind()
      val _hermesContactFragment = HermesContactFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetHermesContactsQuery.Node(
        __typename = ___typename!!,
        hermesContactFragment = _hermesContactFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object, right after __typename.
      HermesContactFragmentAdapter.toJson(writer, customScalarAdapters, value.hermesContactFragment)
    }
  }
}
