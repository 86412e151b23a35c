package app.graphql

import app.graphql.adapter.ExternalContactsQueryResponseAdapter
import app.graphql.adapter.ExternalContactsQueryVariablesAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * All four variables are optional. The guid string is declared as ID in the document.
 */
data class ExternalContactsQuery(
    val search: f0_2<String?>,
    val first: f0_2<Int?>,
    val after: f0_2<String?>,
    val guid: f0_2<String?>
) : i0_2<ExternalContactsQuery.Data> {
    override fun id(): String = OPERATION_ID

    // GraphQL document of the query
    override fun c(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // Writes the query variables
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        ExternalContactsQueryVariablesAdapter.d(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun b(): b_2<Data> = d_2.d(ExternalContactsQueryResponseAdapter, false)

    data class Data(
        val contacts: Contacts?
    ) : d0_2.a_2

    data class Contacts(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val edges: List<Edge>?
    )

    /**
     * To fetch the next page, pass endCursor as after while hasNextPage is true.
     */
    data class PageInfo(
        val endCursor: String?,
        val startCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    )

    data class Edge(
        val node: Node?
    )

    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val contactType: String?,
        val onContact: OnContact?
    )

    /**
     * Filled only when the node's runtime type is Contact; otherwise null.
     */
    data class OnContact(
        val external_source: String?,
        val email: String?,
        val mobile_phone: String?,
        val internal_contact_type: String?
    )

    companion object {
        const val OPERATION_ID: String =
                "21e6f8dc542be585d423191dc417ff284b648415e2bc66245461471bd1842186"

        /**
         * source and type are fixed in the document rather than passed as variables, so every call
         * returns only CONTACT entries from that one source.
         */
        val OPERATION_DOCUMENT: String =
                "query externalContacts(${'$'}search: String, ${'$'}first: Int, ${'$'}after: String, ${'$'}guid: ID) { contacts(search: ${'$'}search, first: ${'$'}first, after: ${'$'}after, guid: ${'$'}guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"

        const val OPERATION_NAME: String = "externalContacts"
    }
}
