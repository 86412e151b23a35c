/*
 * Maps the response of the mutation that marks all loan tasks completed, level by level: the data
 * object, the mutation result holding the task list, and each task, of which only guid is kept.
 * Reading goes top-down through obj(), nullable() and list() wrappers, and writing mirrors it with
 * a fixed key order. Every adapter keeps its parse results in local variables, so no state carries
 * over between calls.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAllLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ActivityFeedMarkAllLoanTasksCompletedMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ActivityFeedMarkAllLoanTasksCompletedMutationDataAdapter : Adapter<ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompletedData> {
  /**
   * The single key of the data object; index 0 in the loop below refers to it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("mark_all_loan_tasks_completed")

  /**
   * A missing key and a JSON null both give a null markAllLoanTasksCompleted; a repeated key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompletedData {
    var _markAllLoanTasksCompleted: ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompleted? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _markAllLoanTasksCompleted = MarkAllLoanTasksCompleted.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompletedData(
      markAllLoanTasksCompleted = _markAllLoanTasksCompleted
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompletedData) {
    writer.name("mark_all_loan_tasks_completed")
    MarkAllLoanTasksCompleted.obj().nullable().toJson(writer, customScalarAdapters, value.markAllLoanTasksCompleted)
  }

  object MarkAllLoanTasksCompleted : Adapter<ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompleted> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_tasks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompleted {
      // Unlike the aggregated mutation's list, each element here is nullable as well as the list
      // itself.
      var _loanTasks: List<ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads [null, {"guid": "x"}] as a two-element list whose first entry is null, because
          // nullable() wraps each object before list() and again around the array.
          0 -> _loanTasks = LoanTask.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompleted(
        loanTasks = _loanTasks
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAllLoanTasksCompletedMutation.MarkAllLoanTasksCompleted) {
      writer.name("loan_tasks")
      LoanTask.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanTasks)
    }
  }

  object LoanTask : Adapter<ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    /**
     * Any other key ends the loop; guid then stays null if it never appeared.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid is required: a non-null task object without it throws a NullPointerException here,
      // while a null task never reaches this adapter.
      return ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask(
        guid = _guid!!
      )
    }

    /**
     * Writes guid with the non-null StringAdapter, which matches the requirement in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
