/*
 * Describes a GraphQL mutation that takes no arguments and asks for the guid of each loan task
 * returned by mark_all_loan_tasks_completed. Apollo calls adapter() to parse the response into the
 * nested data classes, from MarkAllLoanTasksCompletedData down to LoanTask. document() supplies
 * the operation text held in the companion.
 */
package app.graphql

import app.graphql.adapter.ActivityFeedMarkAllLoanTasksCompletedMutationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ActivityFeedMarkAllLoanTasksCompletedMutation : Mutation<ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompletedData> {
    /**
     * Writes nothing, since the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    }

    override fun adapter(): Adapter<MarkAllLoanTasksCompletedData> =
            ActivityFeedMarkAllLoanTasksCompletedMutationDataAdapter.obj()

    override fun document(): String = OperationText.document()

    // The mutation has no variables, so every instance is equal to every other
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == ActivityFeedMarkAllLoanTasksCompletedMutation::class.java

    /**
     * Hashes the class object rather than any field, so all instances share one hash, as the
     * equality rule above requires.
     */
    override fun hashCode(): Int = ActivityFeedMarkAllLoanTasksCompletedMutation::class.hashCode()

    override fun id(): String = "6e7f540d0fe14c80fac56cdaad6086efe20e456126eb94109d424e57abb9324d"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "ActivityFeedMarkAllLoanTasksCompleted"

    data class LoanTask(
        val guid: String
    ) {
        override fun toString(): String = "Loan_task(guid=$guid)"
    }

    /**
     * Both the list and its entries may be null, so callers must check each level before reading a
     * guid.
     */
    data class MarkAllLoanTasksCompleted(
        val loanTasks: List<LoanTask?>?
    ) {
        override fun toString(): String = "Mark_all_loan_tasks_completed(loan_tasks=$loanTasks)"
    }

    data class MarkAllLoanTasksCompletedData(
        val markAllLoanTasksCompleted: MarkAllLoanTasksCompleted?
    ) : Mutation.Data {
        override fun toString(): String = "Data(mark_all_loan_tasks_completed=$markAllLoanTasksCompleted)"
    }

    companion object OperationText {
        /**
         * The selection has no aliases, so the response keys are the snake_case schema names,
         * which the toString outputs also echo.
         */
        fun document() =
                "mutation ActivityFeedMarkAllLoanTasksCompleted { mark_all_loan_tasks_completed { loan_tasks { guid } } }"
    }
}
