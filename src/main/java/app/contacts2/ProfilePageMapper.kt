/*
 * Maps an external contacts GraphQL response to page metadata and ExternalContact items for
 * PageLoader.Loader.toPage. Contacts are read from edges rather than nodes.
 */
package app.contacts2

import app.api.model.GraphqlMeta
import app.graphql.ExternalContactsQuery
import contacts.AbstractContact.ExternalContact
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.CompletableSource

class ProfilePageMapper(
    private val meta: GraphqlMeta?,
    private val loader: PageLoader.Loader
) : (ApolloResponse<*>) -> CompletableSource {
    override fun invoke(it: ApolloResponse<*>): CompletableSource {
        val result = it.data as ExternalContactsQuery.Data?
        val nodes = result?.contacts
        val info = nodes?.pageInfo
        val newMeta = GraphqlMeta(
            nodes?.filteredTotal ?: 0,
            info?.endCursor ?: "",
            20,
            info?.hasNextPage ?: false,
            meta?.page ?: 1
        )
        // A null edge passes a null node to the parser, so every edge is mapped and none are
        // filtered out.
        val newContacts =
            nodes?.edges?.map { ExternalContact.parser().invoke(it?.node) } ?: emptyList()
        return PageLoader.Loader.toPage(loader, newMeta, newContacts)
    }
}
