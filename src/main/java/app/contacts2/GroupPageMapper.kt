/*
 * Maps a groups GraphQL response to page metadata and LOContact items and returns the
 * CompletableSource from PageLoader.Loader.toPage. The total comes from totalCount, not from
 * filteredTotal as in the prospect and partner mappers.
 */
package app.contacts2

import app.api.model.GraphqlMeta
import app.graphql.LoanPropertyAdapter
import contacts.AbstractContact.LOContact
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.CompletableSource

class GroupPageMapper(
    private val meta: GraphqlMeta?,
    private val loader: PageLoader.Loader
) : (ApolloResponse<*>) -> CompletableSource {
    override fun invoke(it: ApolloResponse<*>): CompletableSource {
        // Null data gives a zero total, no next page and an empty list.
        val result = it.data as LoanPropertyAdapter.GroupsData?
        val nodes = result?.groups
        val info = nodes?.pageInfo
        val newMeta = GraphqlMeta(
            nodes?.totalCount ?: 0,
            info?.endCursor ?: "",
            20,
            info?.hasNextPage ?: false,
            meta?.page ?: 1
        )
        val newContacts = nodes?.nodes?.map { LOContact.parser.invoke(it) } ?: emptyList()
        return PageLoader.Loader.toPage(loader, newMeta, newContacts)
    }
}
