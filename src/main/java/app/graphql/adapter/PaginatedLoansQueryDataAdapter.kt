/*
 * Reads and writes the paginated loan list response down four levels. Data holds loans; Loans
 * holds the filtered total, the page info and a list of nodes; PageInfo carries the cursor and the
 * next-page flag; each Node keeps its __typename plus a PaginatedLoanSnapshotFragment. Node reads
 * the same JSON object twice, once for __typename and once through the fragment adapter after
 * rewind, so Loans wraps Node with obj(true) to buffer each node. When writing, Node emits
 * __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PaginatedLoanSnapshotFragment
import app.dashboard.fragment.PaginatedLoanSnapshotFragmentAdapter
import app.graphql.PaginatedLoansQuery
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
 * Reads and writes the response data of PaginatedLoansQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PaginatedLoansQueryDataAdapter : Adapter<PaginatedLoansQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loans")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery.Data {
    var _loans: PaginatedLoansQuery.Loans? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loans = Loans.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PaginatedLoansQuery.Data(
      loans = _loans
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery.Data) {
    writer.name("loans")
    Loans.obj().nullable().toJson(writer, customScalarAdapters, value.loans)
  }

  object Loans : Adapter<PaginatedLoansQuery.Loans> {
    /**
     * Positions must stay in step with the when branches: 0 is filteredTotal, 1 is pageInfo and 2
     * is nodes.
     */
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery.Loans {
      var _filteredTotal: Int? = null
      var _pageInfo: PaginatedLoansQuery.PageInfo? = null
      var _nodes: List<PaginatedLoansQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each node so that Node.fromJson can rewind it. list() reads the
          // array, whose items may not be null, and nullable() lets the whole array be null.
          2 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // filteredTotal and pageInfo are required, so if either key is missing the !! throws
      // NullPointerException; a missing nodes key just leaves nodes null.
      return PaginatedLoansQuery.Loans(
        filteredTotal = _filteredTotal!!,
        pageInfo = _pageInfo!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery.Loans) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      // A null nodes list is written as JSON null.
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object PageInfo : Adapter<PaginatedLoansQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // endCursor may be null or absent and stays null either way; hasNextPage, by contrast,
          // uses the non-null BooleanAdapter.
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A PageInfo object with no hasNextPage key throws NullPointerException here through !!.
      return PaginatedLoansQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Node : Adapter<PaginatedLoansQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is required before the fragment is read. A node without it fails with
      // IllegalStateException and the message below.
      check(___typename != null) {
        "__typename was not found"
      }

      // Goes back to the start of this node's object so the fragment adapter sees the whole object
      // from its first field. This needs a reader that can replay the object, which the obj(true)
      // wrapper in Loans supplies.
      reader.rewind()
      val _paginatedLoanSnapshotFragment = PaginatedLoanSnapshotFragmentAdapter.fromJson(reader, customScalarAdapters)

      return PaginatedLoansQuery.Node(
        __typename = ___typename!!,
        paginatedLoanSnapshotFragment = _paginatedLoanSnapshotFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object as __typename, which the obj()
      // wrapper opened around this call.
      PaginatedLoanSnapshotFragmentAdapter.toJson(writer, customScalarAdapters, value.paginatedLoanSnapshotFragment)
    }
  }
}
