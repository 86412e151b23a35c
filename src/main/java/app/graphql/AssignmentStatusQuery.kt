/*
 * Describes the assignmentStatus GraphQL query, which looks up one disclosure assignment by guid
 * and returns its guid and current_state. Apollo uses it in order: serializeVariables writes
 * assignmentGuid through AssignmentStatusVariablesAdapter, document() supplies queryText, and
 * adapter() parses the reply into Data, with Disclosure_assignment nested inside.
 */
package app.graphql

import app.graphql.adapter.AssignmentStatusResponseAdapter
import app.graphql.adapter.AssignmentStatusVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * assignmentGuid is nullable and wrapped in Optional because queryText declares it as an optional ID.
 */
data class AssignmentStatusQuery(val assignmentGuid: Optional<String?>) : Query<AssignmentStatusQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AssignmentStatusVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AssignmentStatusResponseAdapter.obj()

  override fun document(): String = queryText

  override fun id(): String = "f916476b4f45e925468ea3ad0d609560079f790dc360c67f7d15e9cc6128573b"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "assignmentStatus"

  /**
   * disclosure_assignment is nullable, so callers must handle a reply with no matching assignment;
   * inside it only guid is guaranteed non-null.
   */
  data class Data(val disclosure_assignment: Disclosure_assignment?) : Query.Data

  data class Disclosure_assignment(val guid: String, val current_state: String?)

  companion object {
    /**
     * The backslash keeps \$assignmentGuid a literal GraphQL variable instead of a Kotlin string
     * template.
     */
    val queryText: String = "query assignmentStatus(\$assignmentGuid: ID) { disclosure_assignment(assignment_guid: \$assignmentGuid) { guid current_state } }"
  }
}
