/*
 * Maps the response of the mutation that marks an aggregated loan task completed, level by level:
 * the data object, the mutation result holding a loan task list, and each task, of which only guid
 * is kept. Reading goes top-down through obj(), nullable() and list() wrappers, and writing
 * mirrors it with a fixed key order. Each adapter keeps its keys in a private list and its parse
 * results in locals, so calls share no state.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ActivityFeedMarkAggregatedLoanTaskCompletedMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
  /**
   * Returns this same object, for callers that refer to the adapter through a property.
   */
  val instance: ActivityFeedMarkAggregatedLoanTaskCompletedDataAdapter get() = this

  /**
   * The single key of the data object; index 0 in the loop below refers to it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("mark_aggregated_loan_task_completed")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data {
    var _mark_aggregated_loan_task_completed: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Mark_aggregated_loan_task_completed? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The mutation result may be null; a JSON null and a missing key both leave the field
        // null.
        0 -> _mark_aggregated_loan_task_completed = Mark_aggregated_loan_task_completed.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data(
      mark_aggregated_loan_task_completed = _mark_aggregated_loan_task_completed
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data) {
    writer.name("mark_aggregated_loan_task_completed")
    Mark_aggregated_loan_task_completed.obj().nullable().toJson(writer, customScalarAdapters, value.mark_aggregated_loan_task_completed)
  }

  object Mark_aggregated_loan_task_completed : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Mark_aggregated_loan_task_completed> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_tasks")

    /**
     * loan_tasks is the only key here; any other result from selectName ends the loop, and the
     * list then stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Mark_aggregated_loan_task_completed {
      var _loan_tasks: List<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Loan_task>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the array is nullable; its elements are not wrapped in nullable(), so each entry
          // has to be a JSON object that carries a guid.
          0 -> _loan_tasks = Loan_task.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Mark_aggregated_loan_task_completed(
        loan_tasks = _loan_tasks
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Mark_aggregated_loan_task_completed) {
      writer.name("loan_tasks")
      Loan_task.obj().list().nullable().toJson(writer, customScalarAdapters, value.loan_tasks)
    }
  }

  object Loan_task : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Loan_task> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Loan_task {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid is required: a task object without it fails here with a NullPointerException, which
      // aborts reading the whole response.
      return ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Loan_task(
        guid = _guid!!
      )
    }

    /**
     * Writes guid with the non-null StringAdapter, which matches what fromJson requires.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Loan_task) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
