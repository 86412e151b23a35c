/*
 * Writes up to three optional string variables in the fixed order loanGuid, loanAppGuid, listType.
 * Each one is checked on its own, so any subset may appear.
 */
package app.graphql.adapter

import app.graphql.BorrowerDashboardTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of BorrowerDashboardTasksQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object BorrowerDashboardTasksQuery_VariablesAdapter : Adapter<BorrowerDashboardTasksQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardTasksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery) {
    // Each block follows the same rule: Optional.Absent leaves the key out, Optional.Present(null)
    // writes it as JSON null, and the is check smart-casts to the Optional.Present type that
    // present() expects. Example: loanGuid Present("a"), loanAppGuid Absent and listType
    // Present(null) yield {"loanGuid":"a","listType":null}.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.listType is Optional.Present) {
      writer.name("listType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.listType)
    }
  }
}
