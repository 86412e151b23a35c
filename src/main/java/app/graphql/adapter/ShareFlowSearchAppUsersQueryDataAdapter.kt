/*
 * Maps the app-user search response to ShareFlowSearchAppUsersQuery.ShareFlowSearchData and back.
 * The path runs from the root app_users object through its nodes list to AppUserNode, which holds
 * a required id and four optional text fields. Each fromJson collects values in locals as keys
 * arrive, in any order, and constructs the object once the loop ends. Each toJson writes all keys
 * in fixed order, using JSON null for missing optional values.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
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
 * Reads and writes the response data of ShareFlowSearchAppUsersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ShareFlowSearchAppUsersQueryDataAdapter : Adapter<ShareFlowSearchAppUsersQuery.ShareFlowSearchData> {
  private val RESPONSE_NAMES: List<String> = listOf("app_users")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery.ShareFlowSearchData {
    var _appUsers: ShareFlowSearchAppUsersQuery.AppUsers? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null for app_users gives appUsers = null without calling AppUsers.fromJson.
        0 -> _appUsers = AppUsers.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowSearchAppUsersQuery.ShareFlowSearchData(
      appUsers = _appUsers
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery.ShareFlowSearchData) {
    writer.name("app_users")
    AppUsers.obj().nullable().toJson(writer, customScalarAdapters, value.appUsers)
  }

  object AppUsers : Adapter<ShareFlowSearchAppUsersQuery.AppUsers> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery.AppUsers {
      var _nodes: List<ShareFlowSearchAppUsersQuery.AppUserNode?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each entry are nullable, so [null, {...}] reads as a two-item list
          // whose first item is null.
          0 -> _nodes = AppUserNode.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareFlowSearchAppUsersQuery.AppUsers(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery.AppUsers) {
      writer.name("nodes")
      AppUserNode.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object AppUserNode : Adapter<ShareFlowSearchAppUsersQuery.AppUserNode> {
    /**
     * Indexes 0 to 4 line up with the when branches below. The key lastName is camel case while
     * unformatted_phone is snake case, so each string must match the response key exactly.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "unformatted_phone", "email", "lastName", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery.AppUserNode {
      var _id: String? = null
      var _unformattedPhone: String? = null
      var _email: String? = null
      var _lastName: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only id uses the non-null StringAdapter; the other four fields accept null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A node missing id throws NullPointerException from _id!!, while absent optional fields
      // simply stay null.
      return ShareFlowSearchAppUsersQuery.AppUserNode(
        id = _id!!,
        unformattedPhone = _unformattedPhone,
        email = _email,
        lastName = _lastName,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery.AppUserNode) {
      // Keys are written in this order no matter what order they were read in.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
