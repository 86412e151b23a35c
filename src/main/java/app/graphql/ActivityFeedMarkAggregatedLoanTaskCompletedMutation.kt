package app.graphql

import app.graphql.adapter.ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter
import app.graphql.adapter.ActivityFeedMarkAggregatedLoanTaskCompletedResponseAdapter
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.o_2
import l7.g_2

/**
 * Sends eventId as the required ID! argument and reads back only the guid of each loan task in the
 * result.
 */
data class ActivityFeedMarkAggregatedLoanTaskCompletedMutation(
    val eventId: String
) : a0_2<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
    override fun id() = "242466fcf5107619a8842e36f4567871a0cb67c5cd34235f03e03b184dd5f0ae"

    /**
     * Matches the operation name in queryText, so the two must change together.
     */
    override fun name(): String {
        return "ActivityFeedMarkAggregatedLoanTaskCompleted"
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2
    ) {
        ActivityFeedMarkAggregatedLoanTaskCompletedResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun b(): b_2<Data> = d_2.d(
        ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter.instance,
        false
    )

    override fun c() = QueryDocument.queryText()

    companion object QueryDocument {
        fun queryText() = "mutation ActivityFeedMarkAggregatedLoanTaskCompleted(" +
            "\$eventId: ID!" +
            ") { mark_aggregated_loan_task_completed(event_id: " +
            "\$eventId" +
            ") { loan_tasks { guid } } }"
    }

    /**
     * The payload and its loan_tasks list are both nullable, so a result may carry no task guids.
     */
    data class Data(
        val mark_aggregated_loan_task_completed: Mark_aggregated_loan_task_completed?
    ) : d0_2.a_2

    data class Mark_aggregated_loan_task_completed(
        val loan_tasks: List<Loan_task>?
    )

    data class Loan_task(
        val guid: String
    )
}
