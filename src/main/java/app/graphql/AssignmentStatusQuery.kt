package app.graphql

import app.graphql.adapter.AssignmentStatusResponseAdapter
import app.graphql.adapter.AssignmentStatusVariablesAdapter
import h7.b_2
import h7.d
import h7.d0_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * assignmentGuid is nullable and wrapped in f0_2 because queryText declares it as an optional ID.
 */
data class AssignmentStatusQuery(val assignmentGuid: f0_2<String?>) : i0_2<AssignmentStatusQuery.Data> {
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    AssignmentStatusVariablesAdapter.d(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = AssignmentStatusResponseAdapter.d()

  override fun c(): String = queryText

  override fun id(): String = "f916476b4f45e925468ea3ad0d609560079f790dc360c67f7d15e9cc6128573b"

  override fun name(): String = "assignmentStatus"

  data class Data(val disclosure_assignment: Disclosure_assignment?) : d0_2.a_2

  data class Disclosure_assignment(val guid: String, val current_state: String?)

  companion object {
    /**
     * \$ keeps $assignmentGuid as literal text instead of a Kotlin string template.
     */
    val queryText: String = "query assignmentStatus(\$assignmentGuid: ID) { disclosure_assignment(assignment_guid: \$assignmentGuid) { guid current_state } }"
  }
}
