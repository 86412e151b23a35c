/*
 * Maps the JSON response of ContactsQuery to typed objects and back through nested adapters: Data
 * holds contacts, Contacts holds a list of edges, each Edge holds a node, and Node holds the
 * contact's string fields. Each fromJson fills locals from whichever keys appear, in any order,
 * then builds its object, and each toJson writes every field in a fixed order. The obj(), list()
 * and nullable() wrappers at each call site supply braces, arrays and null handling, so the nested
 * methods only deal with keys inside an already open object.
 */
package app.graphql.adapter

import app.graphql.ContactsQuery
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
 * Reads and writes the response data of ContactsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ContactsQuery_ResponseAdapter : Adapter<ContactsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("contacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.Data {
    var _contacts: ContactsQuery.Contacts? = null

    // Reads keys until selectName returns -1 at the end of the object; with one entry in
    // RESPONSE_NAMES, 0 is the only index that can match.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _contacts = Contacts.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContactsQuery.Data(
      contacts = _contacts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery.Data) {
    writer.name("contacts")
    Contacts.obj().nullable().toJson(writer, customScalarAdapters, value.contacts)
  }

  object Contacts : Adapter<ContactsQuery.Contacts> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.Contacts {
      var _edges: List<ContactsQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads a nullable array of nullable objects: {"edges":[{"node":null},null]}
          // gives a list of two, an Edge with a null node and then a null Edge, and a JSON null
          // for edges gives a null list.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ContactsQuery.Contacts(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery.Contacts) {
      writer.name("edges")
      // The same chain writes the list back, so a null entry comes out as JSON null in its place
      // rather than being dropped.
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ContactsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.Edge {
      var _node: ContactsQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ContactsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ContactsQuery.Node> {
    /**
     * The JSON keys are snake_case while the Kotlin fields are camelCase; each position must match
     * its when index below, e.g. index 2, first_name, fills _firstName.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name", "full_name", "email", "unformatted_phone", "profile_img_url", "created_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.Node {
      var _id: String? = null
      var _guid: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _fullName: String? = null
      var _email: String? = null
      var _unformattedPhone: String? = null
      var _profileImgUrl: String? = null
      var _createdAt: String? = null

      // Keys are matched by name, so order does not matter: {"guid":"g1","id":"c9"} yields index 1
      // then 0 and still fills both fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and guid are read with the non-null StringAdapter, the other seven fields with
          // NullableStringAdapter, which maps a JSON null to null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _id!! and _guid!! throw NullPointerException when either key was absent; created_at stays
      // a raw string and is not parsed.
      return ContactsQuery.Node(
        id = _id!!,
        guid = _guid!!,
        firstName = _firstName,
        lastName = _lastName,
        fullName = _fullName,
        email = _email,
        unformattedPhone = _unformattedPhone,
        profileImgUrl = _profileImgUrl,
        createdAt = _createdAt
      )
    }

    /**
     * Writes all nine keys in RESPONSE_NAMES order every time, with JSON null for null fields, so
     * the output order does not depend on the order the input arrived in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery.Node) {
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
      writer.name("profile_img_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
      writer.name("created_at")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
