/*
 * Keeps a newest-first list of channel summaries in memory, fills it from paged GraphQL channel
 * queries or single-channel fetches, and writes each batch to the ChatRepository. Every change
 * goes through replaceSummaries, which drops duplicate guids, sorts by updatedAt and signals
 * summariesLiveData with true. Call getRefreshCompletable(false) before paging with
 * getRefreshCompletable(true), because it sets the cursor state that later pages read.
 */
package com.ralmetia.chat.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClients
import app.chat.ChatRepository
import app.graphql.GetChannelQuery
import app.graphql.GetChannelsQuery
import app.ui.util.postOrSetValue
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.models.CrossRef
import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.CompletableSource
import com.apollographql.apollo3.rx2.rxSingle
import unnamed.ChannelMapper

// In-memory cache of channel summaries, newest first, written through to the chat DAO.
open class ChannelSummaryCache(private val snServiceProvider: ApiClients, private val chatDAO: ChatRepository) {
    /**
     * Only ever set to true, so an emission carries no data and the current list must be read from
     * summaries.
     */
    private val summariesUpdated = MutableLiveData<Boolean>()
    val summariesLiveData: LiveData<Boolean>
        get() = summariesUpdated
    /**
     * Holds the chatDisclaimer text from the last channel page, or an empty string when the
     * response has none.
     */
    var lastToken = ""
    var summaries = listOf<ChannelSummary>()
        private set
    /**
     * Set to true by every merge from getRefreshCompletable and never set back to false in this
     * class.
     */
    var dirty = false
        private set

    /**
     * End cursor of the last page loaded; null before the first page and after the final one.
     */
    var cursor: String? = null
        private set
    /**
     * True while another page may follow; a preserving refresh returns at once when this is false.
     */
    private var initialized = false

    private fun mergeSummaries(newSummaries: List<ChannelSummary>, preserveExisting: Boolean) {
        dirty = true
        // distinctBy keeps the first copy, so when preserving, an existing entry with the same
        // guid wins over the fresh one.
        replaceSummaries(if (preserveExisting) summaries + newSummaries else newSummaries)
    }

    private fun saveSummaries(newSummaries: List<ChannelSummary>) {
        // Channels are written before the users of each summary, and one CrossRef per user links
        // channelId to userIdValue.
        chatDAO.updateMessageList(newSummaries.map { it.channel })
        newSummaries.forEach { summary ->
            chatDAO.insertMessageList(summary.users)
            summary.users.forEach { user ->
                chatDAO.updateUser(CrossRef(summary.channel.channelId, user.userIdValue))
            }
        }

    }

    fun updateSummary(summary: ChannelSummary) {
        // The new summary goes first and other entries with its guid are filtered out, so it
        // replaces the cached copy.
        replaceSummaries(listOf(summary) + summaries.filter { it.channel.guid != summary.channel.guid })
        saveSummaries(listOf(summary))
    }

    fun clear() {
        // Publishes the empty list; cursor and initialized keep their values until the next
        // getRefreshCompletable(false).
        replaceSummaries(emptyList())
        chatDAO.reset()
        chatDAO.refresh()
        chatDAO.sync()
    }

    suspend fun fetchChannelSummary(channelGuid: String): ChannelSummary? {
        val result = snServiceProvider.apolloClient.query(
            GetChannelQuery(
                guid = Optional.Present(channelGuid),
                messageFirst = Optional.Absent,
                userGuids = Optional.Absent
            )
        ).execute().data?.channel?.let {
            ChannelMapper.toChannelSummary(it, chatDAO)
        }
        // A missing channel leaves the cache untouched and returns null.
        if (result != null) {
            updateSummary(result)
        }
        return result
    }

    fun findCachedSummary(channelGuid: String): ChannelSummary? {
        return summaries.find { it.channel.guid == channelGuid }
    }

    suspend fun getOrFetchChannelSummary(channelGuid: String): ChannelSummary? {
        return findCachedSummary(channelGuid) ?: fetchChannelSummary(channelGuid)
    }

    private fun replaceSummaries(newSummaries: List<ChannelSummary>) {
        // Example: entries A (updatedAt 10), B (20), A (30) keep the first A and sort to B, A.
        summaries = newSummaries.distinctBy { it.channel.guid }.sortedByDescending { it.channel.updatedAt.time }
        summariesUpdated.postOrSetValue(true)
    }

    open fun getRefreshCompletable(preserveExisting: Boolean = false): Completable {
        // A full refresh restarts paging from the first page and allows further pages.
        if (!preserveExisting) {
            initialized = true
            cursor = null
        }

        if (!initialized) {
            return Completable.complete()
        }

        return snServiceProvider.apolloClient.query(
            GetChannelsQuery(
                after = Optional.presentIfNotNull(cursor),
                search = Optional.Absent,
            )
        ).rxSingle()
            .map { data ->
                lastToken = data.data?.effectiveServicerProfileSettings?.contentSetting?.chatDisclaimer
                    ?: ""
                // A response without channels yields an empty list, which on a full refresh
                // empties the cache and leaves cursor unchanged.
                data.data?.channels?.let { channelConnection ->
                    cursor = channelConnection.pageInfo.endCursor
                    // When endCursor is null the last page was reached, and later preserving calls
                    // complete without querying.
                    initialized = cursor != null
                    channelConnection.edges?.mapNotNull { edge ->
                        edge?.node?.let { channelModel ->
                            ChannelMapper.toChannelSummary(channelModel, chatDAO)
                        }
                    }
                } ?: emptyList()
            }.flatMapCompletable { channelSummaries ->
                CompletableSource { observer ->
                    mergeSummaries(channelSummaries, preserveExisting)
                    // Saving runs after the in-memory merge, and completion is signalled only
                    // after both have finished.
                    saveSummaries(channelSummaries)
                    observer.onComplete()
                }
            }
    }
}
