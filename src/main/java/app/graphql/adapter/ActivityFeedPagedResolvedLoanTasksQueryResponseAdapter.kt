/*
 * Maps one page of resolved loan tasks, level by level: data, servicer profile with a count and a
 * connection, the connection's pageInfo and edges, and each edge's loan task. Reading goes
 * top-down through obj(), nullable() and list() wrappers, and writing mirrors it with a fixed key
 * order. Edges pass obj(true), so each loan task object is buffered; Loan_taskAdapter reads
 * __typename, rewinds, and hands the whole object to CompleteActivityDetailsFragmentAdapter.
 * pageInfo, hasNextPage and each edge's cursor are required, and a missing one throws while the
 * level is built. No adapter holds mutable state.
 */
package app.graphql.adapter

import app.dashboard.fragment.CompleteActivityDetailsFragmentAdapter
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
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
 * Reads and writes the response data of ActivityFeedPagedResolvedLoanTasksQuery: the count and one page
 * of resolved loan tasks, each read through CompleteActivityDetails.
 */
object ActivityFeedPagedResolvedLoanTasksQueryResponseAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Data> {
  /**
   * The single key of the data object; index 0 in the loop below refers to it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  /**
   * A missing key and a JSON null both leave servicer_profile null; a repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Data {
    var _servicer_profile: ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _servicer_profile = Servicer_profileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ActivityFeedPagedResolvedLoanTasksQuery.Data(
      servicer_profile = _servicer_profile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Data) {
    writer.name("servicer_profile")
    Servicer_profileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }

  object Servicer_profileAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile> {
    /**
     * Index 0 is the count and index 1 is the connection; the when branches below follow this
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("resolved_loan_tasks_count", "resolved_loan_tasks")

    /**
     * Both fields are optional, so an empty object {} gives a profile with a null count and a null
     * connection.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile {
      var _resolved_loan_tasks_count: Int? = null
      var _resolved_loan_tasks: ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _resolved_loan_tasks_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The connection object itself may be null, and then no pageInfo is needed.
          1 -> _resolved_loan_tasks = Resolved_loan_tasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile(
        resolved_loan_tasks_count = _resolved_loan_tasks_count,
        resolved_loan_tasks = _resolved_loan_tasks
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile) {
      writer.name("resolved_loan_tasks_count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.resolved_loan_tasks_count)
      writer.name("resolved_loan_tasks")
      Resolved_loan_tasksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.resolved_loan_tasks)
    }
  }

  object Resolved_loan_tasksAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks> {
    /**
     * Index 0 is pageInfo and index 1 is edges; they may arrive in either order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks {
      var _pageInfo: ActivityFeedPagedResolvedLoanTasksQuery.PageInfo? = null
      var _edges: List<ActivityFeedPagedResolvedLoanTasksQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No nullable() here: pageInfo has to be a JSON object, and a JSON null fails when obj()
          // tries to open it.
          0 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
          // Each edge may be null and so may the array, so [null] reads as a one-element list
          // holding null.
          1 -> _edges = EdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // pageInfo is required; if the key never appears, this fails with a NullPointerException
      // even when edges was read.
      return ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks(
        pageInfo = _pageInfo!!,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks) {
      writer.name("pageInfo")
      PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      EdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfoAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.PageInfo> {
    /**
     * Both cursors are nullable strings and hasNextPage is a required boolean; indices 0 to 2
     * follow this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "startCursor")

    /**
     * Example: {"hasNextPage": false} alone gives PageInfo(endCursor = null, hasNextPage = false,
     * startCursor = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null
      var _startCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter is the non-null adapter, so the value has to be a JSON boolean, not
          // null.
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage is the only required field at this level; if the key is missing, this throws.
      return ActivityFeedPagedResolvedLoanTasksQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!,
        startCursor = _startCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    }
  }

  object EdgeAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Edge> {
    /**
     * Index 0 is the cursor and index 1 is the loan task.
     */
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Edge {
      var _cursor: String? = null
      var _loan_task: ActivityFeedPagedResolvedLoanTasksQuery.Loan_task? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor uses the non-null StringAdapter; a JSON null fails here rather than at the
          // build step.
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the loan task object, and Loan_taskAdapter depends on that buffering
          // to rewind it after reading __typename.
          1 -> _loan_task = Loan_taskAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The cursor is required, but loan_task may be null or missing.
      return ActivityFeedPagedResolvedLoanTasksQuery.Edge(
        cursor = _cursor!!,
        loan_task = _loan_task
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Edge) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("loan_task")
      Loan_taskAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_task)
    }
  }

  object Loan_taskAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Loan_task> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Makes two passes over the same buffered object: the first looks only for __typename, and the
     * second gives the whole object to CompleteActivityDetailsFragmentAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Loan_task {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If __typename is missing, this throws IllegalStateException before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns the reader to the start of the object, so the fragment adapter sees every key,
      // including those the first pass passed over.
      reader.rewind()
      val _completeActivityDetails = CompleteActivityDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ActivityFeedPagedResolvedLoanTasksQuery.Loan_task(__typename = ___typename, completeActivityDetails = _completeActivityDetails)
    }

    /**
     * The fragment adapter writes its fields into the same object right after __typename, with no
     * key of its own, which gives the flat object shape that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Loan_task) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CompleteActivityDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
    }
  }
}
