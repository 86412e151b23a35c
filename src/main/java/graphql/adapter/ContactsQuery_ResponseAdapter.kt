/*
 * Turns the JSON reply of the contacts query into ContactsQuery values and back, with one adapter
 * object per level: Data, Contacts, the edges list, Edge, Node, and the Contact-only fields in
 * OnContact. Each fromJson walks the keys of its object with selectName, keeps the last value seen
 * for each, and builds the data class once the object ends. Node is the one level with a type
 * condition. It reads __typename first, then rewinds the same buffered object and reads it again
 * through OnContact when the type matches.
 */
package graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import graphql.ContactsQuery

/**
 * Reads and writes the response data of ContactsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ContactsQuery_ResponseAdapter : Adapter<ContactsQuery.Data> {
  /**
   * Positions in this list are the numbers matched by the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("contacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.Data {
    var _contacts: ContactsQuery.Contacts? = null

    // selectName skips keys not in RESPONSE_NAMES and reports no match once the object ends, which
    // falls into else and stops the loop. A missing contacts key leaves the value null.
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
          // The wrapping order matters: each element may be null and the list itself may be null,
          // so [null, {...}] yields a list whose first Edge is null.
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
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ContactsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.Edge {
      var _node: ContactsQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object, which Node.fromJson needs because it rewinds the
          // reader to read the same object a second time.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ContactsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ContactsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "guid", "name", "last_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.Node {
      var ___typename: String? = null
      var _id: String? = null
      var _guid: String? = null
      var _name: String? = null
      var _lastName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A node without __typename fails here with an IllegalStateException, before the type check
      // that depends on it.
      check(___typename != null) {
        "__typename was not found"
      }

      var _onContact: ContactsQuery.OnContact? = null
      // The check passes when __typename is Contact. For any other type onContact stays null and
      // the Contact-only keys are ignored.
      if (possibleTypes("Contact").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // rewind moves the reader back to the start of the buffered node, so OnContact can pick
        // its own keys out of the same object.
        reader.rewind()
        _onContact = OnContact.fromJson(reader, customScalarAdapters)
      }

      // id and guid go through !!, so a node missing either key throws a NullPointerException here
      // rather than yielding a partial Node.
      return ContactsQuery.Node(
        __typename = ___typename!!,
        id = _id!!,
        guid = _guid!!,
        name = _name,
        lastName = _lastName,
        onContact = _onContact
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      // Contact-only keys are written into the same JSON object after the shared ones, with no
      // nesting, mirroring how they were read.
      if (value.onContact != null) {
        OnContact.toJson(writer, customScalarAdapters, value.onContact)
      }
    }
  }

  object OnContact : Adapter<ContactsQuery.OnContact> {
    private val RESPONSE_NAMES: List<String> = listOf("mobile_phone", "email", "internal_contact_type")

    /**
     * Fields missing from the object stay null, the same as an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery.OnContact {
      var _mobilePhone: String? = null
      var _email: String? = null
      var _internalContactType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mobilePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _internalContactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ContactsQuery.OnContact(
        mobilePhone = _mobilePhone,
        email = _email,
        internalContactType = _internalContactType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery.OnContact) {
      writer.name("mobile_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobilePhone)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("internal_contact_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.internalContactType)
    }
  }
}
