/*
 * Loads chat channels page by page from the GraphQL API into the local Room store that backs a
 * paged list. Each append queries the page after the cursor that the previous load saved under the
 * label "chatChannel". One transaction then writes the page's channels, users, cross-references
 * and the next cursor. That saved cursor is the only state passed from one load to the next.
 */
package chat.messages.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import api.ApiClients
import app.chat.ChatChannel
import app.chat.ChatPagingKey
import app.chat.notifications.toChannelDetail
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.data.ChatComposeDatabase
import app.graphql.GetChatChannelsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.util.isTruthy

@OptIn(ExperimentalPagingApi::class)
class ChatChannelRemoteMediator(
    private val database: ChatComposeDatabase?,
    private val apiClients: ApiClients?,
) : RemoteMediator<Int, ChatChannel>() {

    companion object {}

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChatChannel>
    ): MediatorResult {
        // Without an API client or a database nothing can load, so paging reports its end at once.
        val clients = apiClients ?: return MediatorResult.Success(true)
        val db = database ?: return MediatorResult.Success(true)
        val store = db.chatStore()
        val pagingKey = when (loadType) {
            LoadType.REFRESH -> null

            // Channels are only ever added at the end of the list, so a prepend always reports its
            // end.
            LoadType.PREPEND -> return MediatorResult.Success(true)

            LoadType.APPEND -> {
                val lastItem = state.lastItemOrNull()
                // An empty list gives no key, so the query starts from the first page; otherwise
                // the key saved by the transaction below is read back.
                lastItem?.let { store.getPagingKey("chatChannel") }
            }
        }
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val result = clients.apolloClient.query(
                    GetChatChannelsQuery(
                        after = Optional.Present(pagingKey?.nextKey),
                        pageSize = Optional.Present(state.config.pageSize)
                    )
                ).execute()
                val channels = result.data?.channels
                // Edges without a node or fragment are skipped, and a missing channel list gives
                // no channels.
                val channelDetails = channels?.edges?.mapNotNull { edge ->
                    edge?.node?.chatChannelFragment?.let {
                        return@let it.toChannelDetail(store)
                    }
                } ?: emptyList()
                // Holds whether the server reports a further page.
                val hasNextPage = channels?.pageInfo?.hasNextPage.isTruthy
                // The cursor is kept only when another page exists and the end cursor is not
                // blank, so a last page saves a null key.
                val cursor =
                    if (hasNextPage && !channels?.pageInfo?.endCursor.isNullOrBlank()) {
                        channels?.pageInfo?.endCursor
                    } else {
                        null
                    }
                // A refresh runs its two store calls first, inside the same transaction as the
                // saves of the new page.
                db.withTransaction {
                    if (loadType == LoadType.REFRESH) {
                        store.getChats()
                        store.fetchAll()
                    }
                    store.saveChannels(channelDetails.map { it.details })
                    store.saveMessages(channelDetails.flatMap { it.users }.distinct())
                    store.updateMessages(channelDetails.flatMap { it.userCrossRefs })
                    store.saveChat(
                        ChatPagingKey(label = "chatChannel", nextKey = cursor)
                    )
                }
                MediatorResult.Success(endOfPaginationReached = !hasNextPage)

            } catch (e: Exception) {
                MediatorResult.Error(e)
            }
        }
    }
}
