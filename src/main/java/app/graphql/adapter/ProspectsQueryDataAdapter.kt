/*
 * Parses and writes the paged prospects list of ProspectsQuery. Control goes from the data root to
 * Prospects, which holds a required page-info object, a required filtered total and an optional
 * list of nodes. Each node carries identifiers, optional contact strings and an optional creation
 * date, decoded by the date-time adapter registered in customScalarAdapters. Each fromJson loops
 * over selectName until no known key is left, then builds its object; each toJson writes the same
 * keys in the same order.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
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
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of ProspectsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ProspectsQueryDataAdapter : Adapter<ProspectsQuery.ProspectsData> {
  private val RESPONSE_NAMES: List<String> = listOf("prospects")

  /**
   * A response with prospects missing or set to null yields ProspectsData with prospects null, not
   * an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery.ProspectsData {
    var _prospects: ProspectsQuery.Prospects? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _prospects = Prospects.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ProspectsQuery.ProspectsData(
      prospects = _prospects
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery.ProspectsData) {
    writer.name("prospects")
    Prospects.obj().nullable().toJson(writer, customScalarAdapters, value.prospects)
  }

  object Prospects : Adapter<ProspectsQuery.Prospects> {
    /**
     * Index 0 is pageInfo, 1 is filteredTotal and 2 is nodes; the when branches in fromJson depend
     * on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery.Prospects {
      var _pageInfo: ProspectsQuery.ProspectsPageInfo? = null
      var _filteredTotal: Int? = null
      var _nodes: List<ProspectsQuery.ProspectsNode>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo has no nullable() wrapper, so a JSON null is not accepted here.
          0 -> _pageInfo = ProspectsPageInfo.obj().fromJson(reader, customScalarAdapters)
          1 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          // nodes is a nullable list of non-null objects. A JSON null gives null, an empty array
          // gives an empty list, and ProspectsNode reads each element inside its own object.
          2 -> _nodes = ProspectsNode.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // pageInfo and filteredTotal are required, but nodes may be null. For example, a page with
      // no nodes key still builds and keeps its filteredTotal.
      return ProspectsQuery.Prospects(
        pageInfo = _pageInfo!!,
        filteredTotal = _filteredTotal!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery.Prospects) {
      writer.name("pageInfo")
      ProspectsPageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("nodes")
      ProspectsNode.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object ProspectsPageInfo : Adapter<ProspectsQuery.ProspectsPageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery.ProspectsPageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage must be present, while endCursor may be null.
      return ProspectsQuery.ProspectsPageInfo(
        hasNextPage = _hasNextPage!!,
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery.ProspectsPageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * Reads and writes one prospect from the nodes list. The JSON keys are snake_case and the Kotlin
   * properties are camelCase, so the branches map first_name to firstName, and likewise for the
   * other names.
   */
  object ProspectsNode : Adapter<ProspectsQuery.ProspectsNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name", "full_name", "email", "unformatted_phone", "created_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery.ProspectsNode {
      var _id: String? = null
      var _guid: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _fullName: String? = null
      var _email: String? = null
      var _unformattedPhone: String? = null
      var _createdAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // created_at is a custom scalar. responseAdapterFor looks up the Date adapter registered
          // in customScalarAdapters for the date-time type, and nullable() returns null for a JSON
          // null before that adapter runs.
          7 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and guid are required. A node with every optional key missing still builds, with
      // six null fields.
      return ProspectsQuery.ProspectsNode(
        id = _id!!,
        guid = _guid!!,
        firstName = _firstName,
        lastName = _lastName,
        fullName = _fullName,
        email = _email,
        unformattedPhone = _unformattedPhone,
        createdAt = _createdAt
      )
    }

    /**
     * Writes the eight keys in RESPONSE_NAMES order, turning the camelCase properties back into
     * snake_case names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery.ProspectsNode) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("first_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("created_at")
      // createdAt goes out through the same registered adapter that read it, so the Date is
      // written in that adapter's format.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
