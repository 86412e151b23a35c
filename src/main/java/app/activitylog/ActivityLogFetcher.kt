/*
 * Loads the activity log one page at a time for the Paging library. Each load runs a GraphQL query
 * through the Apollo client, passing the loan, the application, the page key, the load size and
 * the user filter. The private extensions below turn the response's fragment into LogItem values,
 * and toLogEntries copies those into ActivityLogEntry rows. The page info supplies the key of the
 * next page. A failure comes back as an error result rather than being thrown.
 */
package app.activitylog

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClients
import com.apollographql.apollo3.api.Optional
import app.dashboard.fragment.LoanActivityEntryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import pagination.nextPageKey
import app.graphql.LoanActivityEntriesQuery as LogsQuery
import app.ui.util.DateParser
import java.util.Date

class ActivityLogFetcher(
    private val snServiceProvider: ApiClients,
    private val userFilter: String?,
    private val loanId: String?,
    private val loanAppId: String?,
) : PagingSource<String, ActivityLogEntry>() {


    companion object {
        /**
         * A single empty page that screens can show until a real pager flow takes its place.
         */
        val INITIAL_STATE: Flow<PagingData<ActivityLogEntry>> = flowOf(PagingData.from(emptyList()))
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ActivityLogEntry> {
        // The query runs on the IO dispatcher, whatever dispatcher the pager calls load from.
        return withContext(Dispatchers.IO) {
            try {
                val pageKey = params.key
                // The pager sets this from PagingConfig. The first load asks for the initial load
                // size and later loads ask for the page size.
                val loadSize = params.loadSize

                // Every argument is wrapped as present. A null id or filter is therefore sent as
                // an explicit null rather than left out.
                val response = snServiceProvider.getApolloClient()
                    .query(
                        LogsQuery(
                            Optional.present(loanId),
                            Optional.present(loanAppId),
                            Optional.present(pageKey),
                            Optional.present(loadSize),
                            Optional.present(userFilter)
                        )
                    ).execute()
                // This is null when the response carries no data. The page is then empty, and the
                // next key is derived from null page info.
                val activityLog = response.data?.activityLog?.loansListRecentSummary
                LoadResult.Page(
                    data = activityLog?.toLogEntries() ?: emptyList(),
                    prevKey = params.key,
                    nextKey = nextPageKey(activityLog?.pageInfo?.pageInfoDetails)
                )
            } catch (e: Exception) {
                // Any exception, from the network or from parsing, goes to the pager as an error
                // state instead of propagating.
                LoadResult.Error(e)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<String, ActivityLogEntry>): String? {
        // With no refresh key, a refresh starts again from the first page (a null key) rather than
        // from the position last viewed.
        return null
    }

    private fun LoanActivityEntryFragment.toLogEntries(): List<ActivityLogEntry>? {
        // A response with no list gives null here, and load turns that into an empty page.
        val items = this.items ?: return null
        val result = ArrayList<ActivityLogEntry>()
        for (item in items) {
            // Null elements are skipped, so the result can be shorter than the list it came from.
            val item = item ?: continue
            result.add(
                ActivityLogEntry(
                    id = item.id,
                    actorUserName = item.actorUserName,
                    actorUserEmail = item.actorUserEmail,
                    actionMsg = item.actionMsg,
                    eventTimestamp = item.eventTimestamp,
                    iconType = item.iconType
                )
            )
        }
        return result
    }
}

/** The activity log of the response: the loan's audit log entries. */
private val LogsQuery.Data.activityLog: LogsQuery.LoanActivityLogAuditLogEntries?
    get() = loanActivityLogAuditLogEntries

private val LogsQuery.LoanActivityLogAuditLogEntries.loansListRecentSummary: LoanActivityEntryFragment
    get() = loanActivityEntryFragment

/**
 * One entry of the log as the screen lists it: a missing id or message reads as "", and the
 * timestamp is read from its ISO-8601 text (an unreadable one gives the epoch).
 */
private class LogItem(
    val id: String,
    val actorUserName: String?,
    val actorUserEmail: String?,
    val actionMsg: String,
    val eventTimestamp: Date,
    val iconType: String?,
)

/** The entries of the page, null when the response has no list. */
private val LoanActivityEntryFragment.items: List<LogItem?>?
    get() = nodes?.map { node ->
        LogItem(
            id = node.id.orEmpty(),
            actorUserName = node.actorUserName,
            actorUserEmail = node.actorUserEmail,
            actionMsg = node.actionMsg.orEmpty(),
            eventTimestamp = DateParser.parse(node.eventTimestamp) ?: Date(0),
            iconType = node.iconType,
        )
    }
