package app.mapper2

import activityfeed.model.SNSetting
import activityfeed.model.SettingsMap
import app.graphql.ActivityFeedSettingsQuery
import app.graphql.ProfileQuery
import app.graphql.SubmitBatchMutation
import app.graphql.SummaryQuery
import com.apollographql.apollo3.api.ApolloResponse
import models.LoanTask
import models.TaskFeedPage

/**
 * The owner's activity feed settings grouped by group name in the order the server sends them,
 * as SettingsMap.mapper() groups the servicer's own. Missing data gives an empty map.
 */
fun ApolloResponse<ProfileQuery.Data>.toProfile(): SettingsMap {
    val groups = linkedMapOf<String, List<SNSetting>>()
    data?.servicer_profile?.activity_feed_settings?.forEach { setting ->
        val groupName = setting.group?.name ?: ""
        groups[groupName] = groups[groupName].orEmpty() + setting.toSNSetting()
    }
    return SettingsMap(groups)
}

/**
 * The current value of each of the owner's settings by setting name, for refreshing settings that
 * are already shown. Missing data gives an empty map.
 */
fun ApolloResponse<ProfileQuery.Data>.toRefreshedProfile(): Map<String, String?> =
    data?.servicer_profile?.activity_feed_settings.orEmpty()
        .associate { it.setting_name to (it.enum_value ?: it.value) }

private fun ActivityFeedSettingsQuery.Activity_feed_setting.toSNSetting() = SNSetting(
    key = setting_name,
    value = enum_value ?: value,
    label = setting_name_pretty,
    icon = icon,
    eventId = event_id,
    options = enum_options.orEmpty().map { it.key to it.name },
)

/**
 * Every open task matching the filter in taskItems, the first three of them on top, counted by the
 * servicer's unresolved task count (the number of tasks when the count is missing).
 */
fun ApolloResponse<SummaryQuery.Data>.toSummaryDetail(): TaskFeedPage {
    val profile = data?.servicerProfile
    val open: List<LoanTask> = profile?.loanTasks?.edges.orEmpty()
        .mapNotNull { it?.loanTask?.completeActivityDetails?.toLoanTask() }
    val count = profile?.unresolvedLoanTasksCount ?: open.size
    return TaskFeedPage(
        topItems = open.take(3).toMutableList(),
        taskItems = open.toMutableList<LoanTask?>(),
        totalCount = count,
        totalTasks = open.size,
    )
}

/** The guids of the tasks the batch changed, in response order; missing data gives an empty list. */
fun ApolloResponse<SubmitBatchMutation.Data>.toBatchResult(): List<String> =
    data?.mark_loan_tasks_completed?.loan_tasks.orEmpty().map { it.guid }
