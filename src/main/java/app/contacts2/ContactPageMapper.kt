/*
 * Maps a partners GraphQL response, read through servicer_profile, into page metadata and partner
 * contacts. Unlike the sibling mappers it also writes the new meta to the PageLoader's meta store
 * and saves the batch to its repository, both before the page is built.
 */
package app.contacts2

import app.api.model.GraphqlMeta
import app.graphql.PartnersQuery
import app.profile.PartnerMapper
import contacts.ContactType
import contacts.PagedContactsResponse
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.CompletableSource

class ContactPageMapper(
    private val meta: GraphqlMeta?,
    private val pageLoader: PageLoader,
    private val loader: PageLoader.Loader,
) : (ApolloResponse<*>) -> CompletableSource {
    override fun invoke(it: ApolloResponse<*>): CompletableSource {
        val result = it.data as PartnersQuery.Data?
        val business = result?.servicer_profile
        val nodes = business?.partners
        val info = nodes?.pageInfo
        val newMeta =
            GraphqlMeta(
                nodes?.filteredTotal ?: 0,
                info?.endCursor ?: "",
                20,
                info?.hasNextPage ?: false,
                meta?.page ?: 1,
            )
        // Keyed by loader.key(), so later reads for this loader see this response's total, cursor
        // and next-page flag.
        PageLoader.metaStore(pageLoader).put(loader.key(), newMeta)
        // Null nodes and nodes without a partnerFragment are dropped rather than mapped.
        val newContacts =
            nodes?.nodes?.mapNotNull { node -> node?.partnerFragment?.let { PartnerMapper.toPartnerContact(it) } } ?: emptyList()
        PageLoader.repository(pageLoader).saveContactBatch(PagedContactsResponse(newMeta, ContactType.PARTNER, newContacts))
        return PageLoader.Loader.toPage(loader, newMeta, newContacts)
    }
}
