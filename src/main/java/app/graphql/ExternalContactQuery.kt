/*
 * Defines a GraphQL query that looks up contacts by guid, limited to a fixed source and the
 * CONTACT type. Variables go out through ExternalContactVariables, and ExternalContactDataAdapter
 * parses the reply into Data, then Contacts with its paging info and edges, where each edge holds
 * a Node. Contact-specific fields arrive only through the inline fragment and land in
 * Node.onContact.
 */
package app.graphql

import app.graphql.adapter.ExternalContactDataAdapter
import app.graphql.adapter.ExternalContactVariables
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ExternalContactQuery(
    val guid: String,
) : Query<ExternalContactQuery.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ExternalContactVariables.toJson(writer, customScalarAdapters, this)
    }
    override fun adapter(): Adapter<Data> = ExternalContactDataAdapter.obj()
    override fun document(): String = getQuery()
    override fun id(): String = "31e22d5d9c9a62f7f0a386c88d23f7232ed5ccce99cdefdcabe582815feb1176"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "externalContact"

    data class Data(
        val contacts: ExternalContactQuery.Contacts?,
    ) : Query.Data

    data class Contacts(
        val filteredTotal: Int,
        val pageInfo: ExternalContactQuery.PageInfo,
        val edges: List<ExternalContactQuery.Edge?>?,
    )

    data class PageInfo(
        val endCursor: String?,
        val startCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
    )

    data class Edge(
        val node: ExternalContactQuery.Node?,
    )

    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val contactType: String?,
        val onContact: ExternalContactQuery.OnContact?,
    )

    /**
     * Filled from the `... on Contact` inline fragment, so it is null when the node's __typename
     * is some other type.
     */
    data class OnContact(
        val external_source: String?,
        val email: String?,
        val mobile_phone: String?,
        val internal_contact_type: String?,
    )

    companion object {
        /**
         * The \$ escapes keep the variable reference literal inside the Kotlin string; source and
         * type are fixed in the text, so only guid changes from one request to the next.
         */
        fun getQuery(): String = "query externalContact(\$guid: ID!) { contacts(guid: \$guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"
    }
}
