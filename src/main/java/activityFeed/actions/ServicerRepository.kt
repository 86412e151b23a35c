/*
 * Wraps GraphQL queries and mutations sent through the injected client's apolloClient, pairing
 * each request with a mapper or extension that turns the ApolloResponse into feed, profile,
 * summary or settings data. Most public methods switch to Dispatchers.IO or Default, start an
 * async block that runs the request and maps the response, and return that Deferred. A second
 * layer of public helpers (requestProfile, queryRecord, requestSummary, submitBatch) returns the
 * raw response so that several callers can map it differently. Three methods go through
 * launchWithFallback instead of async. The class keeps no state besides the client.
 */
package activityFeed.actions

import activityfeed.model.SNSetting
import activityfeed.model.SettingsMap
import api.ApiClients
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import app.graphql.ActivityFeedMarkAllLoanTasksCompletedMutation
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.graphql.ActivityFeedSettingsQuery
import app.graphql.ActivityFeedUpdateSettingMutation
import app.graphql.AppraisalHistoriesQuery
import app.graphql.ProfileQuery
import app.graphql.SubmitBatchMutation
import app.graphql.SummaryQuery
import app.loan.Appraisal
import app.mapper2.toBatchResult
import app.mapper2.toProfile
import app.mapper2.toRecords
import app.mapper2.toRefreshedProfile
import app.mapper2.toSummary
import app.mapper2.toSummaryDetail
import app.ui.util.launchWithFallback
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import lending.ActivityFeedSettingUpdate
import lending.SettingOwnerType

/**
 * Holds only the client; every request goes through snServiceProvider.apolloClient.
 */
class ServicerRepository(private val snServiceProvider: ApiClients) {

    suspend fun fetchProfile(
        servicerGuid: String,
        profileType: String,
        profileId: String = ""
    ) = withContext(Dispatchers.IO) {
        // withContext waits for its child coroutines, so this Deferred has already completed when
        // it is returned. A failure in the request or in the mapping cancels the scope and is
        // thrown from the withContext call itself.
        async {
            val response = requestProfile(servicerGuid, profileType, profileId)
            response.toProfile()
        }
    }

    /**
     * Shared by fetchProfile and refreshProfile. Both send the same query and differ only in
     * whether toProfile or toRefreshedProfile maps the response.
     */
    suspend fun requestProfile(
        servicerGuid: String,
        profileType: String,
        profileId: String
    ) = withContext(Dispatchers.Default) {
        snServiceProvider.apolloClient.query(
            ProfileQuery(
                servicerGuid = servicerGuid,
                profileType = profileType,
                profileId = profileId
            )
        ).execute()
    }

    /**
     * There is no fallback here, unlike fetchSafe; an error from execute or the mapper propagates.
     * The cursor is passed to AppraisalHistoriesQuery to select the page.
     */
    suspend fun fetchMapOrEmpty(
        guid: String,
        cursor: String
    ) = withContext(Dispatchers.IO) {
        async {
            val mapper = Appraisal.mapper()
            val responseType = AppraisalHistoriesQuery(guid, cursor)
            val response = responseType.let { query ->
                snServiceProvider.apolloClient.query(query).execute()
            }
            mapper.invoke(response)
        }
    }

    /**
     * Collects the guid of each returned loan task in response order, keeping duplicates. Null
     * data, a null mutation result or a null task list each yield an empty list rather than an
     * error.
     */
    fun ApolloResponse<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data>.extractItems() =
        arrayListOf<String>().apply {
            data?.let {
                it.markAggregatedLoanTaskCompleted?.loanTasks?.forEach { item ->
                    add(item.guid)
                }
            }
        }

    /**
     * Same as extractItems, but filterNotNull drops null tasks. For example, tasks [a, null, b]
     * give [a.guid, b.guid].
     */
    fun ApolloResponse<ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompletedData>.extractRecords() =
        arrayListOf<String>().apply {
            data?.let {
                it.markAllLoanTasksCompleted?.loanTasks?.filterNotNull()?.forEach { item ->
                    add(item.guid)
                }
            }
        }

    suspend fun fetchSummary(guid: String) = withContext(Dispatchers.IO) {
        async {
            val response = queryRecord(guid)
            response.toSummary()
        }
    }

    /**
     * Has no withContext, so it runs on the caller's dispatcher; fetchSummary calls it from inside
     * its IO context.
     */
    suspend fun queryRecord(servicerGuid: String) = snServiceProvider.apolloClient.query(
        ActivityFeedLoanTaskHomeScreenQuery(servicerGuid)
    ).execute()

    suspend fun fetchSafe(servicerGuid: String) = withContext(Dispatchers.IO) {
        // Falls back to an empty settings map when the request fails
        launchWithFallback(this, Dispatchers.IO, block = {
            val mapper = SettingsMap.mapper()
            val query = snServiceProvider.apolloClient.query(ActivityFeedSettingsQuery(servicerGuid))
            val response = query.execute()
            mapper.invoke(response)
        }, fallback = {
            SettingsMap(mutableMapOf())
        })
    }

    suspend fun loadSummary(guid: String) = withContext(Dispatchers.IO) {
        async {
            val response = requestSummary(guid)
            response.toSummaryDetail()
        }
    }

    /**
     * The filter argument is always sent as an empty string.
     */
    suspend fun requestSummary(guid: String) = withContext(Dispatchers.Default) {
        snServiceProvider.apolloClient.query(SummaryQuery(servicerGuid = guid, filter = "")).execute()
    }

    /**
     * Uses the same ProfileQuery as fetchProfile but requires profileId rather than defaulting it
     * to empty.
     */
    suspend fun refreshProfile(
        servicerGuid: String,
        profileType: String,
        profileId: String
    ) = withContext(Dispatchers.IO) {
        async {
            val response = requestProfile(servicerGuid, profileType, profileId)
            response.toRefreshedProfile()
        }
    }

    suspend fun fetchRecords(
        servicerGuid: String,
        after: String
    ) = withContext(Dispatchers.IO) {
        // after is the paging cursor passed to ActivityFeedPagedResolvedLoanTasksQuery. toRecords
        // maps the page.
        async {
            val response = snServiceProvider.apolloClient.query(
                ActivityFeedPagedResolvedLoanTasksQuery(
                    servicerGuid,
                    after
                )
            ).execute()
            response.toRecords()
        }
    }

    /**
     * Marks the aggregated task for eventId completed and yields the guids of the affected loan
     * tasks, via extractItems.
     */
    suspend fun fetchListOrEmpty(eventId: String) = withContext(Dispatchers.Default) {
        // Falls back to an empty list when the request fails
        launchWithFallback(this, Dispatchers.Default, block = {
            val response = snServiceProvider.apolloClient.mutation(
                ActivityFeedMarkAggregatedLoanTaskCompletedMutation(eventId)
            ).execute()
            response.extractItems()
        }, fallback = {
            arrayListOf()
        })
    }

    /**
     * Takes no arguments and sends the mutation with no inputs. It yields the guids of the
     * completed tasks, via extractRecords.
     */
    suspend fun fetchAll() = withContext(Dispatchers.Default) {
        async {
            val response =
                snServiceProvider.apolloClient.mutation(ActivityFeedMarkAllLoanTasksCompletedMutation())
                    .execute()
            response.extractRecords()
        }
    }

    /**
     * flag defaults to true and is passed unchanged to SubmitBatchMutation through submitBatch.
     */
    suspend fun fetchByIds(
        ids: ArrayList<String>,
        flag: Boolean = true
    ) = withContext(Dispatchers.IO) {
        // Falls back to an empty list when the request fails
        launchWithFallback(this, Dispatchers.IO, block = {
            val response = submitBatch(ids, flag)
            response.toBatchResult()
        }, fallback = {
            emptyList()
        })
    }

    suspend fun submitBatch(ids: ArrayList<String>, flag: Boolean) = withContext(Dispatchers.Default) {
        snServiceProvider.apolloClient.mutation(SubmitBatchMutation(ids, flag)).execute()
    }

    /**
     * eventId becomes ownerGuid, and the owner type is always SERVICER_PROFILE. The key and owner
     * type are wrapped in Optional.present so they are sent explicitly. The Deferred holds the raw
     * response, with no mapping.
     */
    suspend fun updateEntry(eventId: String, setting: SNSetting) = withContext(Dispatchers.Default) {
        async {
            snServiceProvider.apolloClient.mutation(
                ActivityFeedUpdateSettingMutation(
                    ActivityFeedSettingUpdate(
                        ownerGuid = eventId,
                        ownerType = Optional.present(SettingOwnerType.SERVICER_PROFILE),
                        key = Optional.present(setting.key),
                        value = setting.value
                    )
                )
            ).execute()
        }
    }
}
