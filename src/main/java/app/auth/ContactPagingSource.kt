/*
 * Supplies pages of Expert items to the Paging library in one of two ways: all at once from a
 * group lookup, or in offset-based pages from a GraphQL servicer search. load needs api, store and
 * contactGuid, and if any of them is null it returns an empty page with no next key. The
 * companion's shared flow builds every page from a source with no dependencies, so each of its
 * loads yields an empty page.
 */
package app.auth

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClients
import app.auth2.GroupFetcher
import app.graphql.SearchServicersQuery
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingleOrNull as await
import kotlinx.coroutines.withContext

class ContactPagingSource(private val api: ApiClients? = null,
                          private val store: GroupFetcher? = null,
                          private val contactId: String? = null,
                          private val contactGuid: String? = null) : PagingSource<Int, Expert>() {
    // Without a contact id the experts come from the group store, otherwise from the servicer search.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Expert> = api?.let { api ->
        store?.let { store ->
            contactGuid?.let { contactGuid ->
                withContext(Dispatchers.IO) {
                    try {
                        val key = params.key

                        // A null or blank contactId loads every group expert in a single page with
                        // no next key, so paging stops after that page.
                        if (contactId == null || contactId.isBlank()) {
                            val groups = store.getGroups(contactGuid).await()
                            val experts = groups?.experts ?: listOf()
                            LoadResult.Page(experts, key, null)
                        } else {
                            // The page key serves as an item offset and the load size as the
                            // count, both sent to the search query.
                            val call = api.apolloClient.query(SearchServicersQuery(Optional.Present(contactId),
                                    contactGuid, Optional.Present(key), Optional.Present(params.loadSize)))
                            val response = call.execute()
                            val experts = response.data?.`public`?.organization?.
                            servicer_profiles?.map{
                                Expert.responseMapper(it)
                            } ?: listOf()

                            // A null key counts as 0, so a first page of 20 experts gives a next
                            // key of 20. An empty result gives no next key, which ends paging.
                            LoadResult.Page(experts, key,
                                    if (experts.isNotEmpty()) (key?:0)+experts.size else null
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception from either path is returned as LoadResult.Error instead
                        // of being thrown, so the Paging library can report it.
                        LoadResult.Error(e)
                    }
                }
            }
        }
    } ?: LoadResult.Page(listOf(), params.key, null)

    /**
     * Returning null means a refresh does not resume from the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Expert>): Int? = null

    companion object {
        val defaultState get() = DEFAULT_STATE

        private val DEFAULT_STATE = Pager(PagingConfig(pageSize = 0),
                pagingSourceFactory = { ContactPagingSource() }).flow
    }
}
