/*
 * Turns the JSON reply of prospectsV2 into ProspectsV2Query values and back, with one adapter per
 * level: Data, Prospects, the edges list, Edge and Node. Each fromJson loops over the keys of its
 * object with selectName, assigns the matching temporary, and builds the data class when the
 * object ends. Each toJson writes every key, nulls included, in a fixed order. Unlike the contacts
 * adapter, Node has no type condition, so nothing is buffered or rewound.
 */
package graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.ProspectsV2Query

/**
 * Reads and writes the response data of ProspectsV2Query, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ProspectsV2Query_ResponseAdapter : Adapter<ProspectsV2Query.Data> {
  /**
   * The key is prospects, the alias set in the operation document, not the schema field name.
   */
  private val RESPONSE_NAMES: List<String> = listOf("prospects")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsV2Query.Data {
    var _prospects: ProspectsV2Query.Prospects? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing prospects key and a null one both give a Data whose prospects is null.
        0 -> _prospects = Prospects.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ProspectsV2Query.Data(
      prospects = _prospects
    )
  }

  /**
   * The key is written even when prospects is null, and the nullable wrapper then emits a JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsV2Query.Data) {
    writer.name("prospects")
    Prospects.obj().nullable().toJson(writer, customScalarAdapters, value.prospects)
  }

  object Prospects : Adapter<ProspectsV2Query.Prospects> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsV2Query.Prospects {
      var _edges: List<ProspectsV2Query.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements and the list are both nullable: an edges value of [null] yields a one-element
          // list holding null, and a JSON null yields no list.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProspectsV2Query.Prospects(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsV2Query.Prospects) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ProspectsV2Query.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsV2Query.Edge {
      var _node: ProspectsV2Query.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here, since Node reads its object in one pass.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProspectsV2Query.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsV2Query.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ProspectsV2Query.Node> {
    /**
     * The order of names fixes the when indices below: first_name is 2 and created_at is 6.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name", "email", "unformatted_phone", "created_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsV2Query.Node {
      var _id: String? = null
      var _guid: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _email: String? = null
      var _unformattedPhone: String? = null
      var _createdAt: String? = null

      // If a key appears twice, the later value replaces the earlier one, since each branch only
      // assigns.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and guid use !!, so a node missing either one throws a NullPointerException, while the
      // five nullable fields simply stay null.
      return ProspectsV2Query.Node(
        id = _id!!,
        guid = _guid!!,
        firstName = _firstName,
        lastName = _lastName,
        email = _email,
        unformattedPhone = _unformattedPhone,
        createdAt = _createdAt
      )
    }

    /**
     * Keys are written back in snake_case to match the document, while the Kotlin properties use
     * camelCase.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsV2Query.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("first_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("created_at")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
