/*
 * Maps a prospects GraphQL response to page metadata plus ProspectContact items and returns the
 * CompletableSource from PageLoader.Loader.toPage. Missing data yields a zero total, no next page
 * and an empty list.
 */
package app.contacts2

import app.api.model.GraphqlMeta
import app.graphql.ProspectsQuery
import contacts.AbstractContact.ProspectContact
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.CompletableSource

class ClientPageMapper(
    private val meta: GraphqlMeta?,
    private val loader: PageLoader.Loader
) : (ApolloResponse<*>) -> CompletableSource {
    override fun invoke(it: ApolloResponse<*>): CompletableSource {
        // Null data falls through to the defaults below, but data of another type makes this cast
        // throw.
        val result = it.data as ProspectsQuery.ProspectsData?
        val nodes = result?.prospects
        val info = nodes?.pageInfo
        val newMeta = GraphqlMeta(
            nodes?.filteredTotal ?: 0,
            info?.endCursor ?: "",
            20,
            info?.hasNextPage ?: false,
            meta?.page ?: 1
        )
        val newContacts = nodes?.nodes?.map { ProspectContact.parser().invoke(it) } ?: emptyList()
        return PageLoader.Loader.toPage(loader, newMeta, newContacts)
    }
}
