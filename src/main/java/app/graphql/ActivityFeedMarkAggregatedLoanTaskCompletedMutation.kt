/*
 * Describes one GraphQL mutation that marks an aggregated loan task completed for a given eventId
 * and reads back the guids of the loan tasks it returns. The Apollo runtime calls
 * serializeVariables to write the variable and sends the text from document(). It then decodes the
 * reply through adapter() into Data, whose nested classes follow the selection set field by field.
 */
package app.graphql

import app.graphql.adapter.ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter
import app.graphql.adapter.ActivityFeedMarkAggregatedLoanTaskCompletedResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityFeedMarkAggregatedLoanTaskCompletedMutation(
    val eventId: String
) : Mutation<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
    /**
     * Fixed operation identifier returned unchanged; it is paired with the document text below, so
     * editing that text without changing this leaves the two out of step.
     */
    override fun id() = "242466fcf5107619a8842e36f4567871a0cb67c5cd34235f03e03b184dd5f0ae"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String {
        return "ActivityFeedMarkAggregatedLoanTaskCompleted"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Hands the whole mutation object to the adapter, so eventId reaches the JSON through that
        // adapter rather than being written here.
        ActivityFeedMarkAggregatedLoanTaskCompletedResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun adapter(): Adapter<Data> = ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter.instance.obj()

    override fun document() = QueryDocument.queryText()

    companion object QueryDocument {
        // The escaped dollar signs keep $eventId literal in the text instead of triggering Kotlin
        // string templates. The field names selected here must match the Data classes below, which
        // the adapter fills.
        fun queryText() = "mutation ActivityFeedMarkAggregatedLoanTaskCompleted(" +
            "\$eventId: ID!" +
            ") { mark_aggregated_loan_task_completed(event_id: " +
            "\$eventId" +
            ") { loan_tasks { guid } } }"
    }

    data class Data(
        val mark_aggregated_loan_task_completed: Mark_aggregated_loan_task_completed?
    ) : Mutation.Data {
        /**
         * Camel-case view that returns the snake_case property, so both read null when the server
         * sends no result.
         */
        val markAggregatedLoanTaskCompleted: Mark_aggregated_loan_task_completed?
            get() = mark_aggregated_loan_task_completed
    }

    data class Mark_aggregated_loan_task_completed(
        val loan_tasks: List<Loan_task>?
    ) {
        val loanTasks: List<Loan_task>?
            get() = loan_tasks
    }

    data class Loan_task(
        val guid: String
    )
}
