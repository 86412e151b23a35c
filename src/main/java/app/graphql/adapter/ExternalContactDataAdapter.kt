/*
 * Maps the JSON data of ExternalContactQuery onto its Kotlin classes and back. Data holds a
 * nullable contacts page, and the page holds a total, PageInfo cursors and a list of edges. Each
 * edge holds a nullable node, and a node gets OnContact fields when its __typename is Contact.
 * Each fromJson gathers fields in any key order and builds its object once no listed key remains.
 * Edge reads Node through the buffered obj(true), which Node needs so it can rewind and parse the
 * same object a second time for OnContact.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads and writes the response data of ExternalContactQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ExternalContactDataAdapter : Adapter<ExternalContactQuery.Data> {
  /**
   * Only contacts is selected at the top; a missing contacts key leaves Data.contacts null.
   */
  private val RESPONSE_NAMES: List<String> = listOf("contacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.Data {
    var _contacts: ExternalContactQuery.Contacts? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _contacts = Contacts.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ExternalContactQuery.Data(
      contacts = _contacts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactQuery.Data) {
    writer.name("contacts")
    Contacts.obj().nullable().toJson(writer, customScalarAdapters, value.contacts)
  }

  object Contacts : Adapter<ExternalContactQuery.Contacts> {
    /**
     * The order here sets the branch numbers 0 to 2 in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.Contacts {
      var _filteredTotal: Int? = null
      var _pageInfo: ExternalContactQuery.PageInfo? = null
      var _edges: List<ExternalContactQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // filteredTotal and pageInfo are read without nullable(), and the !! below makes both
          // required.
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // The chain reads inside-out: each edge object may be null, the list holds such entries,
          // and the list itself may be null. Example: [null, {"node": null}] gives a two-entry
          // list whose first entry is null.
          2 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only edges may be missing; a page with no edges key builds with edges = null.
      return ExternalContactQuery.Contacts(
        filteredTotal = _filteredTotal!!,
        pageInfo = _pageInfo!!,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactQuery.Contacts) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      // Same chain as fromJson, so null entries and a null list are written back as JSON nulls.
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<ExternalContactQuery.PageInfo> {
    /**
     * Cursors sit at positions 0 and 1 and the two flags at 2 and 3, matching the fromJson
     * branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "startCursor", "hasNextPage", "hasPreviousPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.PageInfo {
      var _endCursor: String? = null
      var _startCursor: String? = null
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursors may be null; the two flags read next are required.
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage and hasPreviousPage are forced with !!, so a PageInfo missing either flag
      // throws here.
      return ExternalContactQuery.PageInfo(
        endCursor = _endCursor,
        startCursor = _startCursor,
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactQuery.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
  }

  object Edge : Adapter<ExternalContactQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.Edge {
      var _node: ExternalContactQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object. Node.fromJson calls reader.rewind(), which relies
          // on this buffer to read the same object a second time.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ExternalContactQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactQuery.Edge) {
      writer.name("node")
      // Written with the same buffered chain it was read with.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ExternalContactQuery.Node> {
    /**
     * Only the node's own keys are listed; the OnContact keys are not matched in this first pass
     * and are read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "guid", "name", "lastName", "contactType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.Node {
      var ___typename: String? = null
      var _id: String? = null
      var _guid: String? = null
      var _name: String? = null
      var _lastName: String? = null
      var _contactType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename, id and guid use the non-null StringAdapter, while name, lastName and
          // contactType may be null.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the object had no __typename key, since the fragment
      // decision below depends on it.
      check(___typename != null) {
        "__typename was not found"
      }

      var _onContact: ExternalContactQuery.OnContact? = null
      // evaluate tests the read type name against the inline fragment's possible types, here only
      // Contact. Example: __typename "Contact" rewinds and fills onContact, and any other name
      // leaves onContact null.
      if (possibleTypes("Contact").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // Goes back to the start of the buffered node, so OnContact.fromJson sees every key again,
        // including those the first loop already consumed.
        reader.rewind()
        _onContact = OnContact.fromJson(reader, customScalarAdapters)
      }

      // id and guid must have been present; otherwise !! throws a NullPointerException.
      return ExternalContactQuery.Node(
        __typename = ___typename!!,
        id = _id!!,
        guid = _guid!!,
        name = _name,
        lastName = _lastName,
        contactType = _contactType,
        onContact = _onContact
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("contactType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactType)
      // OnContact's fields go into the same JSON object as the node's own keys, with no nesting
      // key. This is the shape fromJson reads them from after the rewind.
      if (value.onContact != null) {
        OnContact.toJson(writer, customScalarAdapters, value.onContact)
      }
    }
  }

  object OnContact : Adapter<ExternalContactQuery.OnContact> {
    /**
     * All four keys are optional, and their positions match the fromJson branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("external_source", "email", "mobile_phone", "internal_contact_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.OnContact {
      var _external_source: String? = null
      var _email: String? = null
      var _mobile_phone: String? = null
      var _internal_contact_type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each field here is nullable, so this object builds even when none of these keys are
          // present; the missing ones stay null.
          0 -> _external_source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _mobile_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _internal_contact_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ExternalContactQuery.OnContact(
        external_source = _external_source,
        email = _email,
        mobile_phone = _mobile_phone,
        internal_contact_type = _internal_contact_type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactQuery.OnContact) {
      // Called from Node.toJson while the node's object is still open, so no braces are written
      // here.
      writer.name("external_source")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.external_source)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("mobile_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobile_phone)
      writer.name("internal_contact_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.internal_contact_type)
    }
  }
}
