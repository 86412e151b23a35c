package app.graphql

import app.dashboard.fragment.CompleteActivityDetailsFragment
import com.apollographql.apollo3.api.Query

/**
 * The response types of the loan tasks answer that LoanTasksAdapter reads and writes: the open
 * loan tasks and the aggregated loan tasks.
 */
object LoanTasksQuery {

    /**
     * Either list is null when its field is absent.
     */
    data class Data(
        val loanTasks: List<LoanTask>?,
        val aggregatedLoanTasks: List<AggregatedLoanTask>?
    ) : Query.Data

    /**
     * One loan task, read through CompleteActivityDetails.
     */
    data class LoanTask(
        val __typename: String,
        val completeActivityDetails: CompleteActivityDetailsFragment
    )

    /**
     * One aggregated loan task, known by the event id that marks it completed.
     */
    data class AggregatedLoanTask(
        val eventId: String
    )
}
