/*
 * Writes both variables of BorrowerDashboardFolderQuery on every call, loanDocFolder as a string
 * and hasDrafts as a boolean. There is no Optional check, so neither can be left out.
 */
package app.graphql.adapter

import app.graphql.BorrowerDashboardFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of BorrowerDashboardFolderQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object BorrowerDashboardFolderQueryVariablesAdapter : Adapter<BorrowerDashboardFolderQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardFolderQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardFolderQuery) {
    // Both use non-null adapters, so the output always holds exactly two keys in this order, for
    // example loanDocFolder followed by hasDrafts: false.
    writer.name("loanDocFolder")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanDocFolder)
    writer.name("hasDrafts")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasDrafts)
  }
}
