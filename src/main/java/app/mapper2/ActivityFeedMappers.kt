package app.mapper2

import app.dashboard.fragment.CompleteActivityDetailsFragment
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.ui.util.DateFormatter
import com.apollographql.apollo3.api.ApolloResponse
import models.LoanTask
import models.TaskFeedPage
import models.TaskPage

/**
 * One activity of the task feed as a task row. The loan, borrower and payload come from the first
 * action that carries an argument; dates are ISO strings, and a missing date is "".
 */
fun CompleteActivityDetailsFragment.toLoanTask(): LoanTask {
    val argument = actions?.firstNotNullOfOrNull { it?.argument }
    val disclosure = argument?.onDisclosureAssignment?.disclosurePackage
    val loanGuid = argument?.onLoan?.guid
        ?: argument?.onUserLoanApp?.guid
        ?: argument?.onRemoteLoan?.guid
        ?: disclosure?.loanGuid
    val payloadValue = argument?.onActionArgumentText?.text
        ?: argument?.onLoanDoc?.guid
        ?: argument?.onAppUser?.guid
        ?: argument?.onVerificationOrder?.guid
        ?: argument?.onDisclosureAssignment?.guid
        ?: argument?.onAppraisal?.guid
        ?: argument?.onCreditReport?.guid
        ?: loanGuid
    return LoanTask(
        guid = onLoanTask?.guid ?: eventId.orEmpty(),
        type = __typename,
        loanGuid = loanGuid.orEmpty(),
        loanType = disclosure?.loanType ?: activityObject?.className.orEmpty(),
        borrowerName = argument?.onAppUser?.user?.fullName.orEmpty(),
        createdAt = onLoanTask?.createdAt?.let { DateFormatter.format(it) }.orEmpty(),
        resolvedAt = onLoanTask?.completedAt?.let { DateFormatter.format(it) }.orEmpty(),
        title = title.orEmpty(),
        description = subtitle.orEmpty(),
        actions = actions.orEmpty().mapNotNull { it?.action },
        icon = icon.orEmpty(),
        eventId = eventId.orEmpty(),
        payloadType = argument?.className ?: argument?.__typename.orEmpty(),
        payloadValue = payloadValue.orEmpty(),
        url = argument?.onLoanDoc?.imageUrl.orEmpty(),
        status = argument?.onLoanDoc?.status.orEmpty(),
    )
}

/**
 * The open tasks of the home screen: up to three on top, counted by the servicer's unresolved
 * task count (the number shown when the count is missing). Missing data gives an empty page.
 */
fun ApolloResponse<ActivityFeedLoanTaskHomeScreenQuery.Data>.toSummary(): TaskFeedPage {
    val profile = data?.servicerProfile
    val open = profile?.loanTasks?.edges.orEmpty()
        .mapNotNull { it?.loanTask?.completeActivityDetails?.toLoanTask() }
        .toMutableList()
    val count = profile?.unresolvedLoanTasksCount ?: open.size
    return TaskFeedPage(topItems = open, totalCount = count, totalTasks = count)
}

/**
 * One page of resolved tasks, with the cursor of its last row for the next request.
 */
fun ApolloResponse<ActivityFeedPagedResolvedLoanTasksQuery.Data>.toRecords(): TaskPage {
    val profile = data?.servicer_profile
    val tasks = profile?.resolved_loan_tasks
    val items: MutableList<LoanTask?> = tasks?.edges.orEmpty()
        .mapNotNull { it?.loan_task?.completeActivityDetails?.toLoanTask() }
        .toMutableList()
    return TaskPage(
        lastGuid = tasks?.pageInfo?.endCursor.orEmpty(),
        total = profile?.resolved_loan_tasks_count ?: 0,
        hasNextPage = tasks?.pageInfo?.hasNextPage ?: false,
        items = items,
    )
}
