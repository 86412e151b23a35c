package app.paging

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The pages of a source, shared by every collector for as long as the scope lives. */
fun <T : Any> Flow<PagingData<T>>.buildFlow(scope: CoroutineScope): Flow<PagingData<T>> = cachedIn(scope)
