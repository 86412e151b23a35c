/*
 * Converts LoanTasksQuery.Data, which holds two optional lists, to and from JSON. Entries of
 * loan_tasks go through LoanFiltersCache with buffering, and entries of aggregated_loan_tasks go
 * through AggregatedLoanTaskAdapter without it. Neither chain wraps its elements in nullable(), so
 * each entry must be an object. A null or missing array yields null.
 */
package app.graphql.adapter

import app.graphql.LoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanTasksAdapter : Adapter<LoanTasksQuery.Data> {

    /**
     * Index 0 maps to loan_tasks and index 1 to aggregated_loan_tasks in the branches below.
     */
    private val RESPONSE_NAMES = listOf("loan_tasks", "aggregated_loan_tasks")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanTasksQuery.Data {
        var _loanTasks: List<LoanTasksQuery.LoanTask>? = null
        var _aggregatedLoanTasks: List<LoanTasksQuery.AggregatedLoanTask>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With list().nullable() and no inner nullable(), the array may be null but each
                // of its elements must be an object.
                0 -> _loanTasks = LoanFiltersCache.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> _aggregatedLoanTasks = AggregatedLoanTaskAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A key that never appeared leaves its list null, while an empty array gives an empty
        // list.
        return LoanTasksQuery.Data(
            loanTasks = _loanTasks,
            aggregatedLoanTasks = _aggregatedLoanTasks
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanTasksQuery.Data
    ) {
        // Both keys are always written, even when a list is null, so an absent input field comes
        // back out as an explicit null.
        writer.apply {
            name("loan_tasks")
            LoanFiltersCache.obj(true).list().nullable().toJson(this, customScalarAdapters, value.loanTasks)

            name("aggregated_loan_tasks")
            AggregatedLoanTaskAdapter.obj().list().nullable().toJson(this, customScalarAdapters, value.aggregatedLoanTasks)
        }
    }
}
