/*
 * Describes a paged GraphQL contacts search as an Apollo Query. The four optional variables go out
 * through the variables adapter, and the response adapter, wrapped with obj(), builds Data down to
 * Contacts, PageInfo, Edge, Node and OnContact. Paging is cursor based: take pageInfo.endCursor
 * from one result and pass it as after in the next query, together with first, for as long as
 * hasNextPage is true.
 */
package app.graphql

import app.graphql.adapter.ExternalContactsQueryResponseAdapter
import app.graphql.adapter.ExternalContactsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All four variables are Optional, so any of them can be left out. guid is declared as ID in the
 * document, even though it is held as a String here.
 */
data class ExternalContactsQuery(
    val search: Optional<String?>,
    val first: Optional<Int?>,
    val after: Optional<String?>,
    val guid: Optional<String?>
) : Query<ExternalContactsQuery.Data> {
    override fun id(): String = OPERATION_ID

    // GraphQL document of the query
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Root field "data" on Query, with the selections handled by the response adapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ExternalContactsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<Data> = ExternalContactsQueryResponseAdapter.obj()

    data class Data(
        val contacts: Contacts?
    ) : Query.Data

    /**
     * filteredTotal and pageInfo are non-null, so a response without them fails to parse. edges
     * may be null.
     */
    data class Contacts(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val edges: List<Edge>?
    )

    data class PageInfo(
        val endCursor: String?,
        val startCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    )

    data class Edge(
        val node: Node?
    )

    /**
     * __typename is always requested. onContact is filled only when the node's type is Contact,
     * through the inline fragment.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val contactType: String?,
        val onContact: OnContact?
    )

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
         * source and type are fixed literals inside the query text, not variables, so callers
         * cannot change them. The inner quotes are escaped with backslashes.
         */
        val OPERATION_DOCUMENT: String =
                "query externalContacts(${'$'}search: String, ${'$'}first: Int, ${'$'}after: String, ${'$'}guid: ID) { contacts(search: ${'$'}search, first: ${'$'}first, after: ${'$'}after, guid: ${'$'}guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"

        const val OPERATION_NAME: String = "externalContacts"
    }
}
