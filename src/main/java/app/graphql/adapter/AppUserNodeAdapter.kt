/*
 * Converts one user entry of ShareFlowSearchAppUsersQuery between JSON and AppUserNode. id is a
 * required string, while unformatted_phone, email, lastName and name may be null or absent.
 * Reading matches keys by their position in RESPONSE_NAMES and builds the node once no further key
 * matches; writing emits all five keys, including nulls.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one AppUserNode object of ShareFlowSearchAppUsersQuery, one nested adapter per
 * selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AppUserNodeAdapter : Adapter<ShareFlowSearchAppUsersQuery.AppUserNode> {
  /**
   * Position drives the when branches: 0 is id, 1 unformatted_phone, 2 email, 3 lastName and 4
   * name. The JSON key unformatted_phone is stored in the Kotlin property unformattedPhone.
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
        // id is read with StringAdapter, which expects a non-null string, while the
        // NullableStringAdapter branches below accept a JSON null.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is forced with !!. For example, {"id":"u1","email":null} gives a node with id "u1"
    // and the other four fields null, while a missing id throws NullPointerException.
    return ShareFlowSearchAppUsersQuery.AppUserNode(
      id = _id!!,
      unformattedPhone = _unformattedPhone,
      email = _email,
      lastName = _lastName,
      name = _name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery.AppUserNode) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("unformatted_phone")
    // Null optional values are still written as explicit JSON nulls, so the output always holds
    // all five keys.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
