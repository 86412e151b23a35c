/*
 * Turns the home-screen loan task response into nested Kotlin objects and back, with one adapter
 * object per JSON object level: data, servicer profile, loan task connection, edge and loan task.
 * Reading goes top-down, and each level calls the next through obj(), nullable() and list()
 * wrappers that open the nested object or array before the inner adapter reads it. The edge level
 * passes obj(true), so each loan task object is buffered; this lets LoanTaskAdapter read
 * __typename, rewind, and hand the whole object to CompleteActivityDetailsFragmentAdapter. Writing
 * mirrors reading, with keys in a fixed order. The adapters keep no mutable state, and every call
 * works only on local variables.
 */
package app.graphql.adapter

import app.dashboard.fragment.CompleteActivityDetailsFragmentAdapter
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ActivityFeedLoanTaskHomeScreenQuery: the unresolved loan task
 * count and icons and the first unresolved tasks, each read through CompleteActivityDetails.
 */
object ActivityFeedLoanTaskHomeScreenDataAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.Data> {
  /**
   * Keys this level understands; selectName returns a key's index in this list, so the when
   * branches below must keep the same order as the list.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  /**
   * Any key may be absent, and then servicerProfile stays null; a repeated key overwrites the
   * earlier value, because each match simply reassigns the local.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery.Data {
    var _servicerProfile: ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile? = null

    while (true) {
      // Any result other than a listed index ends the loop through the else branch, which is how
      // the end of the object is reached.
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object around ServicerProfileAdapter, and
        // nullable() turns a JSON null into a null profile without reading an object.
        0 -> _servicerProfile = ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ActivityFeedLoanTaskHomeScreenQuery.Data(
      servicerProfile = _servicerProfile
    )
  }

  /**
   * Writes into an object the caller has already opened; the same obj().nullable() chain writes
   * null when servicerProfile is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery.Data) {
    writer.name("servicer_profile")
    ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
  }

  object ServicerProfileAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile> {
    /**
     * The branch numbers below index this list: 0 is the count, 1 is the icon list and 2 is the
     * loan task connection.
     */
    private val RESPONSE_NAMES: List<String> = listOf("unresolved_loan_tasks_count", "unresolved_loan_tasks_icons", "loan_tasks")

    /**
     * Keys can arrive in any order; for example "loan_tasks" followed by
     * "unresolved_loan_tasks_count" gives indices 2 then 0, and any key left out keeps its null
     * default.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile {
      var _unresolvedLoanTasksCount: Int? = null
      var _unresolvedLoanTasksIcons: List<String?>? = null
      var _loanTasks: ActivityFeedLoanTaskHomeScreenQuery.LoanTasks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unresolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Both the array and each string in it may be null, so ["a", null] reads as listOf("a",
          // null).
          1 -> _unresolvedLoanTasksIcons = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _loanTasks = LoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile(
        unresolvedLoanTasksCount = _unresolvedLoanTasksCount,
        unresolvedLoanTasksIcons = _unresolvedLoanTasksIcons,
        loanTasks = _loanTasks
      )
    }

    /**
     * Writes all three keys on every call, nulls included, in the order of RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile) {
      writer.name("unresolved_loan_tasks_count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolvedLoanTasksCount)
      writer.name("unresolved_loan_tasks_icons")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.unresolvedLoanTasksIcons)
      writer.name("loan_tasks")
      LoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanTasks)
    }
  }

  object LoanTasksAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.LoanTasks> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery.LoanTasks {
      var _edges: List<ActivityFeedLoanTaskHomeScreenQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: each edge object may be null, and so may the
          // array itself; [null, {...}] gives a two-element list whose first entry is null.
          0 -> _edges = EdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedLoanTaskHomeScreenQuery.LoanTasks(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery.LoanTasks) {
      writer.name("edges")
      EdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object EdgeAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery.Edge {
      var _loanTask: ActivityFeedLoanTaskHomeScreenQuery.LoanTask? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the loan task object, and LoanTaskAdapter depends on that buffering
          // to rewind it after reading __typename.
          0 -> _loanTask = LoanTaskAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedLoanTaskHomeScreenQuery.Edge(
        loanTask = _loanTask
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery.Edge) {
      writer.name("loan_task")
      LoanTaskAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanTask)
    }
  }

  object LoanTaskAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.LoanTask> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Makes two passes over the same buffered object: the first looks only for __typename, and the
     * second gives the whole object to CompleteActivityDetailsFragmentAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery.LoanTask {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is read with the non-null StringAdapter and must be present; if it is missing,
      // this throws IllegalStateException before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns the reader to the start of the object, so the fragment adapter sees every key,
      // including those the first pass passed over.
      reader.rewind()
      val _completeActivityDetails = CompleteActivityDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ActivityFeedLoanTaskHomeScreenQuery.LoanTask(typename = ___typename, completeActivityDetails = _completeActivityDetails)
    }

    /**
     * The fragment adapter writes its fields into this same object right after __typename, with no
     * key of its own, which gives the flat object shape that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery.LoanTask) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      CompleteActivityDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
    }
  }
}
