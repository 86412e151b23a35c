/*
 * Writes the variables JSON of AssignmentStatusQuery, whose one variable, assignmentGuid, is
 * optional.
 */
package app.graphql.adapter

import app.graphql.AssignmentStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of AssignmentStatusQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AssignmentStatusVariablesAdapter : Adapter<AssignmentStatusQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentStatusQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentStatusQuery) {
    // Present(null) writes "assignmentGuid": null and Present("x") writes "x", because present()
    // unwraps the Optional before NullableStringAdapter writes the value.
    if (value.assignmentGuid is Optional.Present) {
      writer.name("assignmentGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.assignmentGuid)
    }
  }
}
