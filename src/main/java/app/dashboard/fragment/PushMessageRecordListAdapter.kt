/*
 * Converts the PushMessageRecordList model to and from JSON, with one adapter per nested type.
 * Reading goes top-down: the outer adapter reads "records" through RecordsAdapter, which reads
 * "pageInfo" and "nodes" through PageInfoAdapter and NodeAdapter. Each of those two reads
 * __typename, rewinds and hands the same object to its details adapter. Rewinding needs a buffered
 * object, which is why RecordsAdapter wraps both with obj(true). Writing follows the same path,
 * and no adapter here opens or closes its own object: the obj() wrapper around each call does
 * that.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the PushMessageRecordList fields of one object.
 * Properties are the camelCase of the response keys.
 */
object PushMessageRecordListAdapter : Adapter<PushMessageRecordList> {
  /**
   * The only key read at this level; an object without it yields records = null.
   */
  private val RESPONSE_NAMES: List<String> = listOf("records")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordList {
    var _records: PushMessageRecordList.Records? = null

    // Each selectName result is an index into RESPONSE_NAMES, and any other result breaks the
    // loop, ending the read of this object; a key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _records = RecordsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PushMessageRecordList(
      records = _records
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordList) {
    writer.name("records")
    RecordsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.records)
  }

  object PageInfoAdapter : Adapter<PushMessageRecordList.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordList.PageInfo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when the object has no __typename, before
      // any details are read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Goes back to the start of this object so PageInfoDetailsAdapter sees all its fields,
      // __typename included; this works because RecordsAdapter passes a buffered object through
      // obj(true).
      reader.rewind()
      val _pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)

      return PushMessageRecordList.PageInfo(__typename = ___typename, pageInfoDetails = _pageInfoDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordList.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the details fields into the same object right after __typename, giving the flat
      // shape that fromJson reads back.
      PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
    }
  }

  object NodeAdapter : Adapter<PushMessageRecordList.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordList.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // Same rewind as in PageInfoAdapter: PushMessageRecordDetailsAdapter reads the whole node
      // object again from its first field.
      reader.rewind()
      val _pushMessageRecordDetails = PushMessageRecordDetailsAdapter.fromJson(reader, customScalarAdapters)

      return PushMessageRecordList.Node(__typename = ___typename, pushMessageRecordDetails = _pushMessageRecordDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordList.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PushMessageRecordDetailsAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordDetails)
    }
  }

  object RecordsAdapter : Adapter<PushMessageRecordList.Records> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordList.Records {
      var _pageInfo: PushMessageRecordList.PageInfo? = null
      var _nodes: List<PushMessageRecordList.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // A JSON null gives nodes = null; otherwise each array element is buffered whole, then
          // read by NodeAdapter.
          1 -> _nodes = NodeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PushMessageRecordList.Records(
        pageInfo = _pageInfo,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordList.Records) {
      writer.name("pageInfo")
      PageInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      NodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }
}
