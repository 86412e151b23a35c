/*
 * Converts the data object of SubmitBatchMutation between JSON and its model. Its single field,
 * mark_loan_tasks_completed, holds the payload type of the aggregated-task mutation, so both
 * directions delegate to that mutation's nested adapter, wrapped in obj() and nullable(). Any
 * change to that adapter's shape changes the JSON handled here as well.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import app.graphql.SubmitBatchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SubmitBatchMutation; the payload is read by the
 * aggregated-task mutation's adapter, whose shape it shares.
 */
object SubmitBatchMutation_ResponseAdapter {
  object Data : Adapter<SubmitBatchMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("mark_loan_tasks_completed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBatchMutation.Data {
      var _payload: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Mark_aggregated_loan_task_completed? = null

      while (true) {
        // selectName yields 0 for the one listed key, and any other result ends the loop, so
        // _payload stays null if the key never appeared.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _payload = ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter.Mark_aggregated_loan_task_completed.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubmitBatchMutation.Data(mark_loan_tasks_completed = _payload)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBatchMutation.Data) {
      // The key is always written, as JSON null when the payload is null, so the keys in the
      // output do not depend on the keys in the input.
      writer.name("mark_loan_tasks_completed")
      ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter.Mark_aggregated_loan_task_completed.obj().nullable().toJson(writer, customScalarAdapters, value.mark_loan_tasks_completed)
    }
  }
}
