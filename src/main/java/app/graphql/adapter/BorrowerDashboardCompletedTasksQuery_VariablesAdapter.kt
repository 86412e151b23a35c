/*
 * Emits up to two keys, loanGuid then loanAppGuid, into a variables object the caller has already
 * opened.
 */
package app.graphql.adapter

import app.graphql.BorrowerDashboardCompletedTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of BorrowerDashboardCompletedTasksQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object BorrowerDashboardCompletedTasksQuery_VariablesAdapter : Adapter<BorrowerDashboardCompletedTasksQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardCompletedTasksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardCompletedTasksQuery) {
    // NullableStringAdapter.present() lets a Present value hold null. Optional.Present(null)
    // writes loanGuid as JSON null, while Optional.Absent writes nothing, so the two cases reach
    // the server differently.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    // The same rule applies to loanAppGuid. With both variables Absent, the variables object stays
    // empty.
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
