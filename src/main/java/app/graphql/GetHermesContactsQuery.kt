package app.graphql

import adapter.GetHermesContactsQuery_ResponseAdapter
import adapter.GetHermesContactsQuery_VariablesAdapter
import fragment.HermesContactFragment
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2
import type.ContactOwner
import type.HermesContactsQueryFilter
import type.HermesContactsQueryOrdering

/**
 * Every argument defaults to f0_2.a_2, so a query can be built with no arguments. Every variable
 * is nullable in the document.
 */
data class GetHermesContactsQuery(
  val owner: f0_2<ContactOwner?> = f0_2.a_2,
  val filters: f0_2<HermesContactsQueryFilter?> = f0_2.a_2,
  val order: f0_2<HermesContactsQueryOrdering?> = f0_2.a_2,
  val first: f0_2<Int?> = f0_2.a_2,
  val last: f0_2<Int?> = f0_2.a_2,
  val before: f0_2<String?> = f0_2.a_2,
  val after: f0_2<String?> = f0_2.a_2,
) : i0_2<GetHermesContactsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_DOCUMENT

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    GetHermesContactsQuery_VariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  // Default-argument call: mask 1 leaves the second parameter at its default.
  override fun b(): b_2<Data> =
      d_2.d(GetHermesContactsQuery_ResponseAdapter, false, 1, null)

  data class Data(
    val hermesContactsQuery: HermesContactsQuery,
  ) : d0_2.a_2

  /**
   * Both the nodes list and each of its elements may be null, so callers must handle a missing
   * list as well as null entries.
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
   * To page forward, pass endCursor as after while hasNextPage is true. To page back, pass
   * startCursor as before. Either cursor may be null.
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
     * Variables are declared in a different order from the field arguments, which GraphQL matches
     * by name. HermesContactFragment must stay defined here because nodes spreads it.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getHermesContacts(${'$'}owner: ContactOwner, ${'$'}filters: HermesContactsQueryFilter, ${'$'}order: HermesContactsQueryOrdering, ${'$'}first: Int, ${'$'}last: Int, ${'$'}before: String, ${'$'}after: String) { hermesContactsQuery(owner: ${'$'}owner, order: ${'$'}order, filters: ${'$'}filters, first: ${'$'}first, last: ${'$'}last, before: ${'$'}before, after: ${'$'}after) { filteredTotal pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...HermesContactFragment } } }  fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"

    const val OPERATION_NAME: String = "getHermesContacts"
  }
}
