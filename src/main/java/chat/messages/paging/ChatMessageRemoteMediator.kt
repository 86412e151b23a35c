/*
 * Fetches pages of one chat's messages through a GraphQL query and stores them in a Room database,
 * acting as the Paging RemoteMediator for that chat. Refresh queries from the start, append
 * resumes from the cursor saved after the previous page, and prepend never fetches. Each response
 * is written in one transaction together with the next cursor.
 */
package chat.messages.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import api.ApiClients
import app.chat.ChatChannelMessage
import app.chat.ChatPagingKey
import app.chat.notifications.toChannels
import app.graphql.GetChatMessagesQuery
import app.ui.util.isTruthy
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.data.ChatComposeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class ChatMessageRemoteMediator(
    private val chatId: String?,
    private val database: ChatComposeDatabase?,
    private val session: ApiClients?
) : RemoteMediator<Int, ChatChannelMessage>() {

    companion object {}

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ChatChannelMessage>): MediatorResult {
        // Without a chat id, database or client there is nothing to load, so this reports the end
        // rather than an error.
        if(chatId == null || database == null || session == null) {
            return MediatorResult.Success(endOfPaginationReached = true)
        } else {
            val chatStore = database.chatStore
            val key = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // the stored cursor is only used once something has been loaded
                LoadType.APPEND -> if (state.lastItemOrNull() == null) null else chatStore.getPagingKey("chatMessage")
            }
            return withContext(Dispatchers.IO) {
                return@withContext try {
                    // A null key on refresh or on an empty list makes the query start at the first
                    // page; the page size comes from the paging config.
                    val response = session.apolloClient.query(GetChatMessagesQuery(guid = Optional.Present(chatId), after = Optional.Present(key?.nextKey), pageSize = Optional.Present(state.config.pageSize))).execute()
                    val data = response.data
                    val messages = data?.let {
                        it.toChannels()
                    } ?: emptyList()
                    val pageInfo = data?.channel?.messages?.chatMessagePagingFragment?.pageInfo
                    val hasNextPage = pageInfo?.hasNextPage.isTruthy()
                    // have another page when it says so AND we actually got a usable cursor
                    val nextKey = if (hasNextPage && pageInfo?.endCursor?.isNotBlank() == true) {
                        pageInfo.endCursor
                    } else {
                        null
                    }
                    // The refresh deletion, the inserts and the cursor commit together, so the
                    // stored cursor always matches the stored messages.
                    database.withTransaction {
                        if (loadType == LoadType.REFRESH) {
                            chatStore.deleteChat(chatId)
                        }
                        chatStore.insertMessages(messages.map { it.details })
                        chatStore.upsertAll(messages.map { it.attachments }.flatten())
                        // A null cursor is saved when there is no next page, so a later append
                        // queries from the start.
                        chatStore.saveChat(ChatPagingKey("chatMessage", nextKey))
                    }
                    // The end of paging follows hasNextPage alone, not whether a cursor was saved.
                    MediatorResult.Success(endOfPaginationReached = !hasNextPage)
                } catch (exception: Exception) {
                    MediatorResult.Error(exception)
                }
            }
        }
    }
}
