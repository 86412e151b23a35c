/*
 * Converts the task template query's JSON data to typed objects and back. The root fromJson passes
 * its one field to NexusPayTaskTemplates, which reads a total, a page info object and a list of
 * nodes. Each node is read by NexusPayTaskTemplateNode in two passes: first for __typename, then,
 * after a rewind, by TaskTemplateFragmentAdapter over the same object. toJson walks the same tree
 * in the same key order, and the adapters keep no state between calls.
 */
package app.graphql.adapter

import app.dashboard.fragment.TaskTemplateFragment
import app.dashboard.fragment.TaskTemplateFragmentAdapter
import app.graphql.NexusPayTaskTemplatesQuery
import com.apollographql.apollo3.api.Adapter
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
 * Reads and writes the response data of NexusPayTaskTemplatesQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object NexusPayTaskTemplatesResponseAdapter : Adapter<NexusPayTaskTemplatesQuery.NexusPayTaskTemplatesData> {
  /**
   * The position of each name here is its branch number in fromJson, so a new field must be
   * appended and given a branch with the same index.
   */
  private val RESPONSE_NAMES: List<String> = listOf("nexusPayTaskTemplates")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NexusPayTaskTemplatesQuery.NexusPayTaskTemplatesData {
    var _nexusPayTaskTemplates: NexusPayTaskTemplatesQuery.NexusPayTaskTemplates? = null

    // Keeps reading keys until selectName returns an index with no branch, which ends the object;
    // a key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object, so the NexusPayTaskTemplates adapter only
        // reads the fields inside it.
        0 -> _nexusPayTaskTemplates = NexusPayTaskTemplates.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NexusPayTaskTemplatesQuery.NexusPayTaskTemplatesData(
      nexusPayTaskTemplates = _nexusPayTaskTemplates!!
    )
  }

  /**
   * Writes only a name and a value; the enclosing braces come from the caller, just as fromJson
   * expects an object that is already open.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NexusPayTaskTemplatesQuery.NexusPayTaskTemplatesData) {
    writer.name("nexusPayTaskTemplates")
    NexusPayTaskTemplates.obj().toJson(writer, customScalarAdapters, value.nexusPayTaskTemplates)
  }

  object NexusPayTaskTemplates : Adapter<NexusPayTaskTemplatesQuery.NexusPayTaskTemplates> {
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NexusPayTaskTemplatesQuery.NexusPayTaskTemplates {
      var _filteredTotal: Int? = null
      var _pageInfo: NexusPayTaskTemplatesQuery.NexusPayPageInfo? = null
      var _nodes: List<NexusPayTaskTemplatesQuery.NexusPayTaskTemplateNode>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = NexusPayPageInfo.obj().fromJson(reader, customScalarAdapters)
          // The list may be null, which gives nodes = null, but its elements have no nullable()
          // wrapper and must each be an object; obj(true) buffers each node so that its adapter
          // can rewind.
          2 -> _nodes = NexusPayTaskTemplateNode.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With {"filteredTotal":3} and no pageInfo, the !! on pageInfo throws a
      // NullPointerException; nodes is passed through as read.
      return NexusPayTaskTemplatesQuery.NexusPayTaskTemplates(
        filteredTotal = _filteredTotal!!,
        pageInfo = _pageInfo!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NexusPayTaskTemplatesQuery.NexusPayTaskTemplates) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("pageInfo")
      NexusPayPageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      NexusPayTaskTemplateNode.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object NexusPayPageInfo : Adapter<NexusPayTaskTemplatesQuery.NexusPayPageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("startCursor", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NexusPayTaskTemplatesQuery.NexusPayPageInfo {
      // Neither cursor is forced, so an empty pageInfo object gives both cursors as null.
      var _startCursor: String? = null
      var _endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NexusPayTaskTemplatesQuery.NexusPayPageInfo(
        startCursor = _startCursor,
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NexusPayTaskTemplatesQuery.NexusPayPageInfo) {
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  object NexusPayTaskTemplateNode : Adapter<NexusPayTaskTemplatesQuery.NexusPayTaskTemplateNode> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NexusPayTaskTemplatesQuery.NexusPayTaskTemplateNode {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException before the rewind, so the fragment adapter is never run
      // on a node without __typename.
      check(_typename != null) {
        "__typename was not found"
      }

      // Returns to the start of this node's object, which works only because the list adapter
      // created it with obj(true). TaskTemplateFragmentAdapter then reads the whole object,
      // including fields this loop did not read.
      reader.rewind()
      val _taskTemplateFragment = TaskTemplateFragmentAdapter.fromJson(reader, customScalarAdapters)

      return NexusPayTaskTemplatesQuery.NexusPayTaskTemplateNode(
        typename = _typename!!,
        taskTemplateFragment = _taskTemplateFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NexusPayTaskTemplatesQuery.NexusPayTaskTemplateNode) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields go into the same open object after __typename, so the output is one
      // flat object.
      TaskTemplateFragmentAdapter.toJson(writer, customScalarAdapters, value.taskTemplateFragment)
    }
  }
}
