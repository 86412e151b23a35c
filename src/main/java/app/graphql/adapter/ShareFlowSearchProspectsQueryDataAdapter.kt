/*
 * Parses the prospect search response into ShareFlowSearchProspectsQuery.Data and writes it back.
 * The root prospects object carries a required filteredTotal count and a nullable list of Node
 * entries. Each Node has a required id, five optional strings and an optional created_at date.
 * Reading collects keys in any order and then builds each object, while writing emits every key in
 * list order with nulls written out. created_at is converted by the adapter that
 * customScalarAdapters holds for the type returned by Iso8601DateTimeTypes.getDateTimeType().
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchProspectsQuery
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
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of ShareFlowSearchProspectsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ShareFlowSearchProspectsQueryDataAdapter : Adapter<ShareFlowSearchProspectsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("prospects")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery.Data {
    var _prospects: ShareFlowSearchProspectsQuery.Prospects? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _prospects = Prospects.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowSearchProspectsQuery.Data(
      prospects = _prospects
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchProspectsQuery.Data) {
    writer.name("prospects")
    Prospects.obj().nullable().toJson(writer, customScalarAdapters, value.prospects)
  }

  object Prospects : Adapter<ShareFlowSearchProspectsQuery.Prospects> {
    /**
     * Index 0 is filteredTotal and 1 is nodes; the when below depends on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery.Prospects {
      var _filteredTotal: Int? = null
      var _nodes: List<ShareFlowSearchProspectsQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // filteredTotal uses the non-null IntAdapter and must arrive, since the constructor
          // below applies !! to it.
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          // nodes may be null but its items may not, unlike the user searches in the other
          // adapters, which allow null entries.
          1 -> _nodes = Node.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If filteredTotal is missing, _filteredTotal!! throws and the whole prospects object fails
      // to parse, even if nodes arrived.
      return ShareFlowSearchProspectsQuery.Prospects(
        filteredTotal = _filteredTotal!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchProspectsQuery.Prospects) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("nodes")
      Node.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<ShareFlowSearchProspectsQuery.Node> {
    /**
     * There are seven keys; index 6, created_at, is the only one read through a custom scalar
     * adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "first_name", "last_name", "full_name", "email", "unformatted_phone", "created_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery.Node {
      var _id: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _fullName: String? = null
      var _email: String? = null
      var _unformattedPhone: String? = null
      var _createdAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The adapter is looked up in customScalarAdapters on every call, and nullable() turns a
          // JSON null date into createdAt = null without calling it.
          6 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required; a node without it throws NullPointerException, and missing optional
      // keys stay null.
      return ShareFlowSearchProspectsQuery.Node(
        id = _id!!,
        firstName = _firstName,
        lastName = _lastName,
        fullName = _fullName,
        email = _email,
        unformattedPhone = _unformattedPhone,
        createdAt = _createdAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchProspectsQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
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
      // Writing uses the same lookup as reading, so the registered adapter decides the JSON form
      // of the date.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
