/*
 * Pages loan officers from a GraphQL query by cursor and controls where the current user appears.
 * load runs the query on the IO dispatcher and maps the profiles. It then either swaps the user's
 * entry in place, or pins the user to the front of the first page and drops them from later pages.
 * The next cursor comes from the response's page info. create wraps a fresh source in a Pager.
 */
package app.selection

import api.ApiClients
import app.graphql.SelectableLOsQuery
import app.mapper2.PageInfoMapper
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Loads pages of [SelectableLO] from the API and places the current user in the results.
 */
class LoSelectorSource(
    private val query: String? = null,
    private val serviceProvider: ApiClients? = null,
    private val currentUser: SelectableLO? = null,
    private val includeSelf: Boolean = false,
    private val showAll: Boolean = false
    ) : PagingSource<String, SelectableLO>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, SelectableLO> {
        if (serviceProvider == null) {
            // A null next key ends paging after this single empty page.
            return LoadResult.Page(emptyList(), params.key, null)
        }
        return withContext(Dispatchers.IO) {
            try {
                // The cursor is null on the first load and is sent as a present null.
                val cursor = params.key
                val response = serviceProvider.apolloClient.query(
                    SelectableLOsQuery(
                        after = Optional.Present(cursor),
                        search = Optional.Present(query),
                        pageSize = Optional.Present(params.loadSize)
                    )
                ).execute()
                // Missing data or profiles give an empty page, not an error.
                var nextList = response.data?.servicer_profiles?.toSelectableLos() ?: emptyList()
                // Because && binds tighter than ||, the swap applies when showAll is set, or when
                // includeSelf is false and the query is non-blank. Otherwise the user is pinned.
                currentUser?.let { user ->
                    if (showAll || !includeSelf && query != null && query.isNotBlank()) {
                        // A match is replaced by currentUser; if no entry matches, the user is not
                        // added.
                        nextList = nextList.map { {  if (it.id == user.id) user else it  }() }
                    } else {
                        // First page [A, U, B] becomes [U, A, B]. Later pages drop U, so it
                        // appears once.
                        nextList = if (cursor == null) listOf(user) + nextList.filter { it.id != user.id } else nextList.filter { it.id != user.id }
                    }
                }

                // Without page info, newNext is null and this is the last page.
                val newNext = response.data?.servicer_profiles?.pageInfo?.pageInfoDetails?.let { PageInfoMapper.toCursor(it) }

                LoadResult.Page(nextList, params.key, newNext)
            } catch (ex: Exception) {
                // Any failure becomes an error result for the pager to surface.
                LoadResult.Error(ex)
            }
        }
    }
    companion object {
        // Flow over a source without a service provider, which only loads empty pages.
        private val defaultState = Pager(PagingConfig(0), null) { LoSelectorSource() }.flow
        fun create (
            query: String? = null,
            snServiceProvider: ApiClients,
            currentUser: SelectableLO? = null,
            includeSelf: Boolean = false,
            showAll: Boolean = false
        ): Flow<PagingData<SelectableLO>> = Pager(
            PagingConfig(20),
            null
        ) { LoSelectorSource(query, snServiceProvider, currentUser, includeSelf = includeSelf, showAll = showAll) }.flow
    }
    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, SelectableLO>): String? = null
}
