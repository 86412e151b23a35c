/*
 * Converts the contacts-by-context response between JSON and GetContactsByContextQuery.Data, going
 * from the data to chatContextContacts, then to the nodes list, then to each Node. Each adapter
 * loops selectName over its RESPONSE_NAMES and stores each matched key in a nullable local, then
 * builds its class once no more listed keys remain. Arrays go through list(), objects through
 * obj(), and nullable() wraps each level that may be JSON null. toJson emits every key in a fixed
 * order and writes nulls explicitly.
 */
package app.graphql.adapter

import app.graphql.GetContactsByContextQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetContactsByContextQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetContactsByContextQuery_ResponseAdapter : Adapter<GetContactsByContextQuery.Data> {
  /**
   * Index 0 matches the single when branch below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("chatContextContacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsByContextQuery.Data {
    var _chatContextContacts: GetContactsByContextQuery.ChatContextContacts? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent chatContextContacts key leaves the Data field null.
        0 -> _chatContextContacts = ChatContextContacts.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetContactsByContextQuery.Data(
      chatContextContacts = _chatContextContacts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsByContextQuery.Data) {
    writer.name("chatContextContacts")
    ChatContextContacts.obj().nullable().toJson(writer, customScalarAdapters, value.chatContextContacts)
  }

  object ChatContextContacts : Adapter<GetContactsByContextQuery.ChatContextContacts> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsByContextQuery.ChatContextContacts {
      var _nodes: List<GetContactsByContextQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nodes array itself may be null, but its elements have no nullable() wrapper, so
          // each element must be an object.
          0 -> _nodes = Node.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetContactsByContextQuery.ChatContextContacts(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsByContextQuery.ChatContextContacts) {
      writer.name("nodes")
      // The list is written as an array, one Node object per element, or as null when nodes is
      // null.
      Node.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<GetContactsByContextQuery.Node> {
    /**
     * Indices 0 to 7 line up with the when branches in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "firstName", "lastName", "contactTypeFormatted", "contactType", "isMe", "email", "profileImageUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsByContextQuery.Node {
      // Every local starts as null, so the !! checks below can detect a required key that never
      // appeared.
      var _guid: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _contactTypeFormatted: String? = null
      var _contactType: String? = null
      var _isMe: Boolean? = null
      var _email: String? = null
      var _profileImageUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // guid, firstName and lastName use the non-null StringAdapter, and !! below enforces
          // that their keys are present.
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          // The four optional strings use NullableStringAdapter, so a JSON null is accepted and
          // stays null.
          3 -> _contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // isMe is the only Boolean field and uses the non-null BooleanAdapter.
          5 -> _isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid, firstName, lastName and isMe are required, so a node missing any of them throws
      // NullPointerException here; the nullable fields simply stay null when their keys are
      // absent.
      return GetContactsByContextQuery.Node(
        guid = _guid!!,
        firstName = _firstName!!,
        lastName = _lastName!!,
        contactTypeFormatted = _contactTypeFormatted,
        contactType = _contactType,
        isMe = _isMe!!,
        email = _email,
        profileImageUrl = _profileImageUrl
      )
    }

    /**
     * Writes all eight keys in a fixed order with nulls included, independent of the order in
     * RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsByContextQuery.Node) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("contactTypeFormatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
      writer.name("contactType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactType)
      writer.name("isMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("profileImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
    }
  }
}
