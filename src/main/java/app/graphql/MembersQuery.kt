package app.graphql

import app.graphql.adapter.MembersQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * One page of the app users (members) the signed-in user serves, first at a time after the cursor
 * after ("" for the first page), with the total count and the page info. Each node is read through
 * LoanAppUserFragment, as AppUserQuery reads its app user, so that node type is reused.
 */
data class MembersQuery(
  val first: Int,
  val after: String,
) : Query<MembersQuery.MembersData> {
  /** The SHA-256 of the document, as Apollo's persisted-query ids are. */
  override fun id(): String = java.security.MessageDigest.getInstance("SHA-256")
    .digest(document().toByteArray()).joinToString("") { "%02x".format(it) }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "members"

  override fun adapter(): Adapter<MembersData> = MembersQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, after)
  }

  override fun document(): String = QueryDocument

  data class MembersData(
    val members: Members?,
  ) : Query.Data

  data class Members(
    val totalCount: Int?,
    val pageInfo: PageInfo?,
    val nodes: List<AppUserQuery.App_user>?,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  companion object {
    /** The fragments are the ones AppUserQuery sends. */
    val QueryDocument: String
      get() = "query members(\$first: Int!, \$after: String!) { members: app_users(first: \$first, after: \$after) { totalCount pageInfo { hasNextPage endCursor } nodes { __typename ...LoanAppUserFragment } } }  fragment " +
        AppUserQuery.OPERATION_DOCUMENT.substringAfter("  fragment ")
  }
}
