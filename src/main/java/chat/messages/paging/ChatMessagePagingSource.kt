/*
 * Loads the messages of one chat for the Paging library by querying GraphQL with the chat guid, a
 * string cursor and the load size. It then converts the whole response into messages with
 * toChannels. A blank chatId or a missing store or session yields an empty last page without
 * querying, and that is what the companion's argument-less Pager flow gets.
 */
package chat.messages.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClients
import app.chat.ChatChannelMessage
import app.chat.ChatStore
import app.chat.notifications.toChannels
import app.graphql.GetChatMessagesQuery
import app.ui.util.isTruthy
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatMessagePagingSource(
    private val chatId: String? = null,
    private val dao: ChatStore? = null,
    private val session: ApiClients? = null
) : PagingSource<String, ChatChannelMessage>() {

    companion object {

        val pagingConfig = Pager(
            PagingConfig(pageSize = 0),
            pagingSourceFactory = { ChatMessagePagingSource() }
        ).flow
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatChannelMessage> {
        return if(chatId.isNullOrBlank() || dao == null || session == null) {
            LoadResult.Page(emptyList(), params.key, null)
        } else withContext(Dispatchers.IO) {
            return@withContext try {
                val key = params.key
                // On the first load params.key is null, so the query is sent with an explicit null
                // after value.
                val response = session.apolloClient.query(GetChatMessagesQuery(guid = Optional.Present(chatId), after = Optional.Present(key), pageSize = Optional.Present(params.loadSize))).execute()
                val data = response.data
                val messages = data?.let {
                    it.toChannels()
                } ?: emptyList()
                // The cursor is read from the messages paging fragment nested under the channel,
                // and if any level is null, nextKey ends up null.
                val pageInfo = data?.channel?.messages?.chatMessagePagingFragment?.pageInfo
                // have another page when the server says so AND we actually got a usable cursor
                val nextKey = if (pageInfo?.hasNextPage.isTruthy() && pageInfo?.endCursor?.isNotBlank() == true) {
                    pageInfo.endCursor
                } else {
                    null
                }
                LoadResult.Page(
                    data = messages,
                    prevKey = key,
                    nextKey = nextKey
                )
            } catch (exception: Exception) {
                // Exceptions from the query or the conversion become an error result instead of
                // propagating to the Pager.
                LoadResult.Error(exception)
            }
        }
    }

    /**
     * Returning null sends every refresh back to the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ChatChannelMessage>): String? {
        return null
    }
}
