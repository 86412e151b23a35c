/*
 * Serializes SummaryQuery's two required string variables, servicerGuid and then filter, always
 * writing both keys.
 */
package app.graphql.adapter

import app.graphql.SummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of SummaryQuery; the type is input only, so reading one throws.
 */
object SummaryQuery_VariablesAdapter : Adapter<SummaryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SummaryQuery) {
    // GraphQL binds variables by name, so these keys must match the variable names declared by the
    // operation.
    writer.name("servicerGuid")
    // StringAdapter takes a non-null String, so neither variable can be left out or sent as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
    writer.name("filter")
    StringAdapter.toJson(writer, customScalarAdapters, value.filter)
  }
}
