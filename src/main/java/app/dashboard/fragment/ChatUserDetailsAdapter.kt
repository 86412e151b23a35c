/*
 * Converts one page of chat contacts between a GraphQL JSON response and ChatUserDetails, in both
 * directions. Each fromJson walks the names of one JSON object and stores each value in a local
 * variable. It builds the result only after the object has no more names, so the order of fields
 * in the response does not matter. Each toJson writes the same names in a fixed order.
 * PageInfoAdapter and NodeAdapter handle the nested objects. Fields held as non-null types are
 * asserted with !!, so a response without them fails during parsing.
 */
package app.dashboard.fragment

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
 * Reads and writes the ChatUserDetails fields of one page of chat users. pageInfo is required.
 */
object ChatUserDetailsAdapter : Adapter<ChatUserDetails> {
  /**
   * The position of each name is the index that selectName returns and that the when below
   * matches: "pageInfo" is 0 and "edges" is 1. Reordering this list without changing the branches
   * would swap the fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

  /**
   * Names not in RESPONSE_NAMES are skipped by the reader. The else branch is reached when the
   * object has no names left, which ends the loop. If a name repeats, its later value overwrites
   * the earlier one.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserDetails {
    var _pageInfo: ChatUserDetails.PageInfo? = null
    var _edges: List<ChatUserDetails.Edge?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        // The adapter chain mirrors List<Edge?>?, read from the inside out. Each edge is an object
        // that may be null, and the whole list may be null or absent.
        1 -> _edges = EdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // pageInfo is not nullable, so a response without "pageInfo" throws NullPointerException here.
    // A response without "edges" still parses, with edges = null.
    return ChatUserDetails(
      pageInfo = _pageInfo!!,
      edges = _edges
    )
  }

  /**
   * Writes only names and values. The surrounding object braces come from whoever wraps this
   * adapter, for example obj().
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserDetails) {
    writer.name("pageInfo")
    PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    EdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }

  object PageInfoAdapter : Adapter<ChatUserDetails.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserDetails.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage is required and endCursor is optional. An object with {"endCursor": null,
      // "hasNextPage": false} gives PageInfo(null, false), while one lacking hasNextPage throws.
      return ChatUserDetails.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserDetails.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object NodeAdapter : Adapter<ChatUserDetails.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "lastName", "fullName", "guid", "profileImageUrl", "isMe", "email", "contactTypeFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserDetails.Node {
      var _name: String? = null
      var _lastName: String? = null
      var _fullName: String? = null
      var _guid: String? = null
      var _profileImageUrl: String? = null
      var _isMe: Boolean? = null
      var _email: String? = null
      var _contactTypeFormatted: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // name, lastName, fullName, guid and isMe must all be present. The three nullable strings
      // default to null when their names are missing.
      return ChatUserDetails.Node(
        name = _name!!,
        lastName = _lastName!!,
        fullName = _fullName!!,
        guid = _guid!!,
        profileImageUrl = _profileImageUrl,
        isMe = _isMe!!,
        email = _email,
        contactTypeFormatted = _contactTypeFormatted
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserDetails.Node) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("profileImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
      writer.name("isMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("contactTypeFormatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
    }
  }
}
