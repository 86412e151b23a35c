/*
 * Decodes the selectable-LO listing response, and encodes it back: servicer_profiles holds a
 * required pageInfo and a nullable list of nodes, each node with a required id and an optional
 * full_name. PageInfo is a mixed object: its __typename is read here, while the rest of its fields
 * belong to the PageInfoDetails fragment. PageInfoDetailsAdapter reads those fields from the same
 * JSON object. To allow that second pass, the Servicer_profiles adapter wraps PageInfo with
 * obj(true), which buffers the object so the reader can rewind over it.
 */
package app.graphql.adapter

import app.dashboard.fragment.PageInfoDetails
import app.dashboard.fragment.PageInfoDetailsAdapter
import app.graphql.SelectableLOsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SelectableLOsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SelectableLOsQueryResponseAdapter : Adapter<SelectableLOsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profiles")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectableLOsQuery.Data {
    var _servicer_profiles: SelectableLOsQuery.Servicer_profiles? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _servicer_profiles = Servicer_profiles.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SelectableLOsQuery.Data(
      servicer_profiles = _servicer_profiles
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectableLOsQuery.Data) {
    writer.name("servicer_profiles")
    Servicer_profiles.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profiles)
  }

  object Servicer_profiles : Adapter<SelectableLOsQuery.Servicer_profiles> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectableLOsQuery.Servicer_profiles {
      var _pageInfo: SelectableLOsQuery.PageInfo? = null
      var _nodes: List<SelectableLOsQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the pageInfo object, which the reader.rewind() inside
          // PageInfo.fromJson depends on. It is not wrapped in nullable(), in line with the !! on
          // _pageInfo below.
          0 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _nodes = Node.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SelectableLOsQuery.Servicer_profiles(
        pageInfo = _pageInfo!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectableLOsQuery.Servicer_profiles) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      Node.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object PageInfo : Adapter<SelectableLOsQuery.PageInfo> {
    /**
     * Only __typename is selected on the first pass. The other keys of the object are skipped here
     * and read after the rewind by the fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectableLOsQuery.PageInfo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when the object had no __typename, before
      // the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns the reader to the start of the buffered pageInfo object, so PageInfoDetailsAdapter
      // sees all of its fields.
      reader.rewind()
      val _pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)

      return SelectableLOsQuery.PageInfo(
        __typename = ___typename!!,
        pageInfoDetails = _pageInfoDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectableLOsQuery.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no name or beginObject here. The fragment adapter writes its own keys into the
      // same open object, after __typename, so the output is one flat pageInfo object.
      PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
    }
  }

  object Node : Adapter<SelectableLOsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("full_name", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectableLOsQuery.Node {
      var _full_name: String? = null
      var _id: String? = null

      // Keys match by name. For example, {"id": "5", "full_name": null} sets _id through branch 1
      // and leaves _full_name null through branch 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required through _id!!, which throws NullPointerException when the node had no id;
      // full_name may stay null.
      return SelectableLOsQuery.Node(
        full_name = _full_name,
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectableLOsQuery.Node) {
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
