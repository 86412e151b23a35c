/*
 * Builds page metadata and HermesContact items from an already extracted query result, of the type
 * ResultExtractor returns, and passes them to PageLoader.Loader.toPage.
 */
package app.contacts2

import app.api.model.GraphqlMeta
import app.graphql.GetHermesContactsQuery
import contacts.AbstractContact.HermesContact
import io.reactivex.CompletableSource

class ResultPageMapper(
    private val meta: GraphqlMeta?,
    private val loader: PageLoader.Loader
) : (GetHermesContactsQuery.HermesContactsQuery) -> CompletableSource {
    override fun invoke(result: GetHermesContactsQuery.HermesContactsQuery): CompletableSource {
        val info = result.pageInfo
        // The total and hasNextPage are used directly, and only the cursor and page fall back to
        // defaults.
        val newMeta = GraphqlMeta(
            result.filteredTotal,
            info.endCursor ?: "",
            20,
            info.hasNextPage,
            meta?.page ?: 1
        )
        // Null nodes are dropped, and a null node list gives an empty page.
        val newContacts = result.nodes?.filterNotNull()?.map { node ->
            HermesContact.parser().invoke(node.hermesContactFragment)
        } ?: emptyList()
        return PageLoader.Loader.toPage(loader, newMeta, newContacts)
    }
}
