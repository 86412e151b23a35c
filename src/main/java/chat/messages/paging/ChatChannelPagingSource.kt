/*
 * Loads chat channels page by page for the Paging library through a GraphQL query keyed by a
 * string cursor. Each load sends the last end cursor, channelId as the search term and the load
 * size, then maps each channel fragment to a detail item through the ChatStore. Without a store or
 * API clients it returns an empty last page and never queries.
 */
package chat.messages.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.ApiClients
import app.chat.ChatStore
import app.chat.notifications.toChannelDetail
import com.apollographql.apollo3.api.Optional
import app.graphql.GetChatChannelsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.util.isTruthy

class ChatChannelPagingSource(
    private val channelId: String? = null,
    private val chatStore: ChatStore? = null,
    private val apiClients: ApiClients? = null
) : PagingSource<String, Any>() {

    companion object {
        // Backed by a source without store or client, so every load yields an empty page.
        val defaultPagingConfig = Pager(
            PagingConfig(pageSize = 0),
            initialKey = null,
            pagingSourceFactory = {
                ChatChannelPagingSource(
                    channelId = null,
                    chatStore = null,
                    apiClients = null
                )
            },
        ).flow
    }

    /**
     * Returning null makes a refresh restart from the Pager's initial key, which is the first
     * page.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        val store = chatStore ?: return LoadResult.Page(
            data = emptyList(), prevKey = params.key, nextKey = null
        )
        val clients = apiClients ?: return LoadResult.Page(
            data = emptyList(), prevKey = params.key, nextKey = null
        )
        return withContext(Dispatchers.IO) {
            return@withContext try {
                // On the first load params.key is null, so the query is sent with an explicit null
                // after value.
                val result = clients.apolloClient.query(
                    GetChatChannelsQuery(
                        after = Optional.Present(params.key),
                        search = Optional.Present(channelId),
                        pageSize = Optional.Present(params.loadSize)
                    )
                ).execute()
                val channels = result.data?.channels
                // Edges with a null node or channel fragment are skipped instead of failing the
                // whole page.
                val channelDetails = channels?.edges?.mapNotNull { edge ->
                    edge?.node?.chatChannelFragment?.let {
                        return@let it.toChannelDetail(store)
                    }
                } ?: emptyList()
                val hasNextPage = channels?.pageInfo?.hasNextPage.isTruthy
                // For example, hasNextPage true but a blank endCursor gives null, so paging stops
                // rather than sending a blank cursor.
                val cursor =
                    if (hasNextPage && !channels?.pageInfo?.endCursor.isNullOrBlank()) {
                        channels?.pageInfo?.endCursor
                    } else {
                        null
                    }
                LoadResult.Page(data = channelDetails, prevKey = params.key, nextKey = cursor)

            } catch (e: Exception) {
                // Any exception from the query or the mapping becomes an error result that the
                // Paging library reports in its load state.
                LoadResult.Error(e)
            }
        }
    }
}
