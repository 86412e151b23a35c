package app.graphql

import app.graphql.adapter.SubmitBatchMutation_ResponseAdapter
import app.graphql.adapter.SubmitBatchMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Marks the loan tasks with the given guids completed (completed = true) or open again (false) in
 * one request and reads back the guid of each task changed. The payload has the shape of the
 * aggregated-task mutation's, so its type is reused.
 */
data class SubmitBatchMutation(
  val guids: List<String>,
  val completed: Boolean,
) : Mutation<SubmitBatchMutation.Data> {
  override fun id(): String = "36b9ee41dfd5c8e161da33e9bff17ce08b7d39b0c3c3302f93093dfba7579a86"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "SubmitBatch"

  override fun adapter(): Adapter<Data> = SubmitBatchMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SubmitBatchMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = OperationDocument

  data class Data(
    val mark_loan_tasks_completed: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Mark_aggregated_loan_task_completed?,
  ) : Mutation.Data

  companion object {
    val OperationDocument: String
      get() = "mutation SubmitBatch(\$guids: [ID!]!, \$completed: Boolean!) { mark_loan_tasks_completed(guids: \$guids, completed: \$completed) { loan_tasks { guid } } }"
  }
}
