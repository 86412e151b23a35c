/*
 * Defines one paged GraphQL query for contacts, optionally narrowed by owner, filters and
 * ordering, for the Apollo runtime. The variables adapter writes only the arguments a caller has
 * set. adapter() parses the response into Data, whose HermesContactsQuery holds the filtered
 * total, the cursor page info and a list of nodes. Each node carries HermesContactFragment fields.
 */
package app.graphql

import app.graphql.adapter.GetHermesContactsQuery_ResponseAdapter
import app.graphql.adapter.GetHermesContactsQuery_VariablesAdapter
import app.dashboard.fragment.HermesContactFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.ContactOwner
import lending.HermesContactsQueryFilter
import lending.HermesContactsQueryOrdering

/**
 * Every argument defaults to Optional.Absent, so a query can be built with no arguments. Every variable
 * is nullable in the document.
 */
data class GetHermesContactsQuery(
  val owner: Optional<ContactOwner?> = Optional.Absent,
  val filters: Optional<HermesContactsQueryFilter?> = Optional.Absent,
  val order: Optional<HermesContactsQueryOrdering?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
) : Query<GetHermesContactsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetHermesContactsQuery_VariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  // Default-argument call: mask 1 leaves the second parameter at its default.
  override fun adapter(): Adapter<Data> =
      GetHermesContactsQuery_ResponseAdapter.obj()

  data class Data(
    val hermesContactsQuery: HermesContactsQuery,
  ) : Query.Data

  /**
   * filteredTotal is a non-null count. nodes may be null as a whole and may also contain null
   * entries, so callers must handle both, for example with nodes.orEmpty().filterNotNull().
   */
  data class HermesContactsQuery(
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node?>?,
  )

  data class Node(
    val __typename: String,
    val hermesContactFragment: HermesContactFragment,
  )

  /**
   * These fields follow the Relay cursor convention their names use. While hasNextPage is true,
   * the next page is requested by passing endCursor as after together with first. For example,
   * first = 20 with after = endCursor asks for the following 20 contacts. Both cursors are
   * nullable.
   */
  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "b1bbc02633303f58f6efc062e18043b190d990cb8411c0ca138469da1342c0e7"

    /**
     * The variable list and the argument list name the same seven values in different orders,
     * which is fine because GraphQL binds arguments by name. HermesContactFragment is defined in
     * the same string because the document must define every fragment it spreads.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getHermesContacts(${'$'}owner: ContactOwner, ${'$'}filters: HermesContactsQueryFilter, ${'$'}order: HermesContactsQueryOrdering, ${'$'}first: Int, ${'$'}last: Int, ${'$'}before: String, ${'$'}after: String) { hermesContactsQuery(owner: ${'$'}owner, order: ${'$'}order, filters: ${'$'}filters, first: ${'$'}first, last: ${'$'}last, before: ${'$'}before, after: ${'$'}after) { filteredTotal pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...HermesContactFragment } } }  fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"

    const val OPERATION_NAME: String = "getHermesContacts"
  }
}
