/*
 * Maps a paged member list between JSON and models in three nested levels: Data holds an optional
 * members connection, Members holds the total count, page info and node list, and PageInfo holds
 * the paging cursor. Member nodes are not parsed here; each one is handed to the App_user adapter
 * defined with AppUserQuery, so changes there change how members are read. Each level gathers
 * fields in locals during its key loop and builds its model afterwards.
 */
package app.graphql.adapter

import app.graphql.AppUserQuery
import app.graphql.MembersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of MembersQuery; each node is read by AppUserQuery's app user
 * adapter (buffered, as the fragment is read after __typename).
 */
object MembersQuery_ResponseAdapter {
  object Data : Adapter<MembersQuery.MembersData> {
    private val RESPONSE_NAMES: List<String> = listOf("members")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembersQuery.MembersData {
      var _members: MembersQuery.Members? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null members key yields MembersData(members = null) rather than an error.
          0 -> _members = Members.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MembersQuery.MembersData(members = _members)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembersQuery.MembersData) {
      writer.name("members")
      Members.obj().nullable().toJson(writer, customScalarAdapters, value.members)
    }
  }

  object Members : Adapter<MembersQuery.Members> {
    /**
     * Order must match the when branches: 0 is totalCount, 1 pageInfo, 2 nodes.
     */
    private val RESPONSE_NAMES: List<String> = listOf("totalCount", "pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembersQuery.Members {
      var _totalCount: Int? = null
      var _pageInfo: MembersQuery.PageInfo? = null
      var _nodes: List<AppUserQuery.App_user>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // totalCount may be null or absent; it is taken as sent and never counted from nodes.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each element object is buffered, the elements form a list, and the whole list is
          // nullable: the list itself may be null, but each entry inside it must be an object.
          2 -> _nodes = AppUserQuery_DataAdapter.App_user.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are nullable, so an empty object {} still builds a Members with every
      // field null.
      return MembersQuery.Members(totalCount = _totalCount, pageInfo = _pageInfo, nodes = _nodes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembersQuery.Members) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      AppUserQuery_DataAdapter.App_user.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object PageInfo : Adapter<MembersQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembersQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is the non-null variant, so hasNextPage must be a real boolean and a
          // JSON null is not read as null.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only hasNextPage is required: {"endCursor": "x"} throws on !!, while {"hasNextPage":
      // false} builds with endCursor null.
      return MembersQuery.PageInfo(hasNextPage = _hasNextPage!!, endCursor = _endCursor)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembersQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      // A missing cursor is written as "endCursor": null; the key is never left out.
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
