/*
 * Maps the response of AppraisalHistoriesQuery, a paged list of history records under one
 * appraisal. The levels nest as Data, then Appraisal (guid and appraisal_histories), then
 * Appraisal_histories (pageInfo and edges), then Edge, then Node. Each level reads keys through
 * selectName and an index-based when, then builds its object, using !! on required fields. No
 * level reads __typename or rewinds, so every object is read with unbuffered obj(). Node's
 * event_ts is a custom date-time scalar, converted by the adapter registered in
 * customScalarAdapters, and each toJson writes its keys in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of AppraisalHistoriesQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AppraisalHistoriesRootSelections : Adapter<AppraisalHistoriesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("appraisal")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.Data {
    var _appraisal: AppraisalHistoriesQuery.Appraisal? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null for appraisal yields Data with appraisal = null, and no nested adapter is
        // called.
        0 -> _appraisal = Appraisal.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AppraisalHistoriesQuery.Data(
      appraisal = _appraisal
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.Data) {
    writer.name("appraisal")
    Appraisal.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal)
  }

  object Appraisal : Adapter<AppraisalHistoriesQuery.Appraisal> {
    /**
     * Index 0 is guid and index 1 is appraisal_histories, which matches the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "appraisal_histories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.Appraisal {
      var _guid: String? = null
      var _appraisal_histories: AppraisalHistoriesQuery.Appraisal_histories? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _appraisal_histories = Appraisal_histories.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid must have been present and non-null, while appraisal_histories may be absent or null.
      return AppraisalHistoriesQuery.Appraisal(
        guid = _guid!!,
        appraisal_histories = _appraisal_histories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.Appraisal) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("appraisal_histories")
      Appraisal_histories.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
    }
  }

  object Appraisal_histories : Adapter<AppraisalHistoriesQuery.Appraisal_histories> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.Appraisal_histories {
      var _pageInfo: AppraisalHistoriesQuery.PageInfo? = null
      var _edges: List<AppraisalHistoriesQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo uses obj() without nullable(), so a JSON null is not accepted here. If the
          // key is absent, the !! below catches it.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // edges is a nullable list of nullable Edge objects. For example, "edges": [{"node":
          // {...}}, null] gives two entries, the second of them null.
          1 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing pageInfo throws NullPointerException here, while a missing edges leaves edges
      // null.
      return AppraisalHistoriesQuery.Appraisal_histories(
        pageInfo = _pageInfo!!,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.Appraisal_histories) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<AppraisalHistoriesQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage is required both by BooleanAdapter and by the !! below, while endCursor
          // may be null.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"hasNextPage": false, "endCursor": null} this builds PageInfo(false, null). An object
      // without hasNextPage throws.
      return AppraisalHistoriesQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  object Edge : Adapter<AppraisalHistoriesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.Edge {
      var _node: AppraisalHistoriesQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node may be null, so an edge can exist without a record.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AppraisalHistoriesQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<AppraisalHistoriesQuery.Node> {
    /**
     * The seven keys map to indexes 0 to 6 in this order. Only appraisal_history_guid and
     * servicer_read are required.
     */
    private val RESPONSE_NAMES: List<String> = listOf("appraisal_history_guid", "servicer_read", "event_ts", "status", "status_description", "viewable", "image_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.Node {
      var _appraisal_history_guid: String? = null
      var _servicer_read: Boolean? = null
      var _event_ts: Date? = null
      var _status: String? = null
      var _status_description: String? = null
      var _viewable: Boolean? = null
      var _image_url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appraisal_history_guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _servicer_read = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // event_ts goes through whatever adapter customScalarAdapters holds for the date-time
          // type from Iso8601DateTimeTypes. The nullable() wrapper turns a JSON null into a null
          // Date.
          2 -> _event_ts = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          3 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _status_description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // viewable is nullable, whereas servicer_read above uses the non-null BooleanAdapter.
          5 -> _viewable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _image_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing appraisal_history_guid or servicer_read throws NullPointerException, while the
      // five other fields stay null when absent.
      return AppraisalHistoriesQuery.Node(
        appraisal_history_guid = _appraisal_history_guid!!,
        servicer_read = _servicer_read!!,
        event_ts = _event_ts,
        status = _status,
        status_description = _status_description,
        viewable = _viewable,
        image_url = _image_url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.Node) {
      writer.name("appraisal_history_guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.appraisal_history_guid)
      writer.name("servicer_read")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.servicer_read)
      writer.name("event_ts")
      // Writing uses the same registered scalar adapter as reading, so a Date is written in
      // whatever text form that adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.event_ts)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("status_description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status_description)
      writer.name("viewable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewable)
      writer.name("image_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
    }
  }
}
