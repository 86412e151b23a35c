/*
 * Loads search results as pages of snapshot loans for the Paging library, fetching twenty at a
 * time over GraphQL on the IO dispatcher. Each load sends the search text, filter type, language
 * as ordering and the default search fields, along with the cursor from the previous page's key.
 * Each page's key carries the cursor and page number forward, and failures come back as error
 * results rather than being thrown.
 */
package app.data.loans

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClients
import app.api.model.GraphqlMeta
import app.graphql.PaginatedLoansQuery
import app.loan.Loan2
import app.loans3.LoanFilterViewModel
import app.ui.util.isTruthy
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import lending.FilterLoanType

class SearchPagingSource(
    private val snServiceProvider: ApiClients,
    private val query: String?,
    private val filters: FilterLoanType,
    private val language: String?,
) :
    PagingSource<GraphqlMeta, Loan2.SnapshotLoan>() {

    companion object {
        /**
         * Held in the companion, so every instance shares this one flow; it starts as empty paging
         * data.
         */
        val stateFlow: MutableStateFlow<PagingData<Loan2.SnapshotLoan>> =
            MutableStateFlow(PagingData.from(emptyList()))
    }

    override fun getRefreshKey(state: PagingState<GraphqlMeta, Loan2.SnapshotLoan>): GraphqlMeta? {
        // With a null refresh key, a refresh always reloads from the first page instead of near
        // the last viewed item.
        return null
    }

    override suspend fun load(params: LoadParams<GraphqlMeta>): LoadResult<GraphqlMeta, Loan2.SnapshotLoan> {
        return withContext(Dispatchers.IO) {
            try {
                // On the first load the key is null, so both page and cursor are null, and the
                // null cursor is still sent as a present value.
                val nextPage = params.key?.page
                val cursor = params.key?.after
                val searchFields = LoanFilterViewModel.defaultSearchFields()

                val query = snServiceProvider.apolloClient.query(
                    PaginatedLoansQuery(
                        filters = Optional.Present(filters),
                        order = Optional.Present(language),
                        search = Optional.Present(query),
                        searchFields = Optional.Present(searchFields),
                        after = Optional.Present(cursor),
                        first = Optional.Present(20),
                    )
                ).execute()
                val data = query.data
                // Null nodes are dropped; if the response has no loans, the page falls back to an
                // empty list.
                val loans: List<Loan2.SnapshotLoan>? =
                    data?.loans?.nodes?.filterNotNull()?.map {
                        Loan2.SnapshotLoan.fragmentMapper().invoke(it.paginatedLoanSnapshotFragment)
                    }
                val resultCount = data?.loans?.filteredTotal
                val pageInfo = data?.loans?.pageInfo
                val next = pageInfo?.endCursor
                val hasNextPage = pageInfo?.hasNextPage.isTruthy()
                // Next key carries the page size of 20 requested above.
                val nextKey = if(hasNextPage)
                    // Example: a null key gives page 0 + 1 = 1, and the next load then gives 2; a
                    // missing count becomes 0 and a missing cursor becomes "".
                    GraphqlMeta(resultCount ?: 0, next ?: "", 20, hasNextPage, (nextPage ?: 0) + 1) else null;

                LoadResult.Page(
                    data = loans ?: listOf(),
                    prevKey = params.key,
                    nextKey = nextKey
                )
            } catch (exception: Exception) {
                // Any exception, such as a network failure, becomes an error result for Paging to
                // surface instead of crashing the load.
                LoadResult.Error(exception)
            }
        }
    }
}
