/*
 * Loads pages of loan applications for a borrower list as a Paging source keyed by string cursors.
 * Each load picks one of two GraphQL queries by the user's role. Both queries get the same search
 * text, filters, cursor and page size. The loader maps the result into LoanApp items and derives
 * the next cursor from the returned page info. Failures come back as LoadResult.Error instead of
 * being thrown.
 */
package app.data.loans

import api.ApiClients
import app.graphql.LoanAppsPaginatedQuery
import app.graphql.TMPaginatedLoanAppsQuery
import app.loan.LoanApp
import app.mapper2.ActionOption
import contacts.ContactType
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import lending.FilterUserLoanAppType
import unnamed.toHomeItems
import unnamed.toSearchItems

class BorrowerListLoader(
    private val serviceProvider: ApiClients,
    private val query: String?,
    private val filters: FilterUserLoanAppType,
    private val teamId: String?,
    private val userRole: ContactType?
) : PagingSource<String, LoanApp>() {

    companion object {
        /**
         * Lives in the companion object, so every loader instance shares it; it starts as an empty
         * PagingData so collectors have a value before any page exists.
         */
        val stateFlow = MutableStateFlow<PagingData<LoanApp>>(PagingData.from(emptyList()))
        /**
         * Sent as searchFields by both queries, so both roles search on the same borrower fields.
         */
        val borrowerKeys = listOf("borrower", "borrowerEmail")
    }

    /**
     * On the first page params.key is null, and Optional.presentIfNotNull turns that into an
     * absent after argument.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, LoanApp> = withContext(Dispatchers.IO) {
        try {
            // Only TEAM_MEMBER takes this branch and maps with toSearchItems; every other role,
            // including a null one, uses the servicer profile query below.
            if (userRole == ContactType.TEAM_MEMBER) {
                val response = serviceProvider.apolloClient.query(
                    TMPaginatedLoanAppsQuery(
                        search = Optional.presentIfNotNull(query),
                        pageSize = Optional.presentIfNotNull(params.loadSize),
                        after = Optional.presentIfNotNull(params.key),
                        filters = Optional.presentIfNotNull(filters),
                        order = Optional.presentIfNotNull(teamId),
                        searchFields = Optional.presentIfNotNull(borrowerKeys)
                    )
                ).execute()
                val loanApps = response.data?.teamMember?.userLoanApps
                // A missing data path at any level yields an empty page, not an error.
                val items = loanApps?.let { it.toSearchItems() } ?: emptyList()
                return@withContext LoadResult.Page(items, params.key,
                    ActionOption.nextCursor(loanApps?.pageInfo?.pageInfoDetails))
            } else {
                val response = serviceProvider.apolloClient.query(
                    LoanAppsPaginatedQuery(
                        search = Optional.presentIfNotNull(query),
                        pageSize = Optional.presentIfNotNull(params.loadSize),
                        after = Optional.presentIfNotNull(params.key),
                        filters = Optional.presentIfNotNull(filters),
                        order = Optional.presentIfNotNull(teamId),
                        searchFields = Optional.presentIfNotNull(borrowerKeys)
                    )
                ).execute()
                val loanApps = response.data?.servicer_profile?.user_loan_apps
                val items = loanApps?.let { it.toHomeItems() } ?: emptyList()
                return@withContext LoadResult.Page(items, params.key,
                    ActionOption.nextCursor(loanApps?.pageInfo?.pageInfoDetails))
            }
        } catch (e: Exception) {
            // Exceptions from the request or the mapping surface as a Paging error state instead
            // of propagating to the collector.
            return@withContext LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, LoanApp>): String? = null
}
