/*
 * Reads and writes the user search response as ShareFlowSearchUsersQuery.Data, which is imported
 * from the app package rather than app.graphql. Data holds a nullable users object, and Users
 * holds a nullable list whose entries may also be null. Each Node carries a required id and guid
 * plus five optional strings. Each fromJson fills locals as keys arrive, in any order, and builds
 * the object after the loop. Each toJson writes all keys in fixed order, writing null for missing
 * optional values.
 */
package app.graphql.adapter

import app.ShareFlowSearchUsersQuery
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
 * Reads and writes the response data of ShareFlowSearchUsersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ShareFlowSearchUsersQuery_ResponseAdapter : Adapter<ShareFlowSearchUsersQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("users")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchUsersQuery.Data {
    var _users: ShareFlowSearchUsersQuery.Users? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null for users yields users = null; otherwise Users.fromJson reads the nested
        // object.
        0 -> _users = Users.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowSearchUsersQuery.Data(
      users = _users
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchUsersQuery.Data) {
    writer.name("users")
    Users.obj().nullable().toJson(writer, customScalarAdapters, value.users)
  }

  object Users : Adapter<ShareFlowSearchUsersQuery.Users> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchUsersQuery.Users {
      var _nodes: List<ShareFlowSearchUsersQuery.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null list and null items are both allowed, so [null, {...}] gives a two-item list
          // whose first item is null.
          0 -> _nodes = Node.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareFlowSearchUsersQuery.Users(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchUsersQuery.Users) {
      writer.name("nodes")
      Node.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<ShareFlowSearchUsersQuery.Node> {
    /**
     * Indexes 0 and 1, id and guid, are the required fields; indexes 2 to 6 are optional strings.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name", "email", "unformatted_phone", "profile_img_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchUsersQuery.Node {
      var _id: String? = null
      var _guid: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _email: String? = null
      var _unformattedPhone: String? = null
      var _profileImgUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // guid uses the non-null StringAdapter like id, unlike the app-user search, where only
          // id is required.
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id or guid makes !! throw NullPointerException, so one bad node fails the whole
      // users list.
      return ShareFlowSearchUsersQuery.Node(
        id = _id!!,
        guid = _guid!!,
        firstName = _firstName,
        lastName = _lastName,
        email = _email,
        unformattedPhone = _unformattedPhone,
        profileImgUrl = _profileImgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchUsersQuery.Node) {
      // Every key is written, including null optional ones, in the same order as RESPONSE_NAMES.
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
      writer.name("profile_img_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
    }
  }
}
