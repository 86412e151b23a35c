package app.chat.paging

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The paged list a chat screen shows before its real pager is ready: one empty page.
 */
object MessagePagingFlows {
    fun <T : Any> empty(): Flow<PagingData<T>> = flowOf(PagingData.empty())
}

/**
 * Same as [MessagePagingFlows], under the name the channel screen uses.
 */
object ChatMessagesPaging {
    fun <T : Any> empty(): Flow<PagingData<T>> = MessagePagingFlows.empty()
}
