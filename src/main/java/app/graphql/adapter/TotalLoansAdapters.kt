/*
 * Serializes the four TotalLoansQuery variables into a JSON object the caller has already opened,
 * leaving out every variable whose Optional is Absent. writeValue forwards to toJson, so both
 * entry points produce the same output.
 */
package app.graphql.adapter

import app.adapters.LoanFilterAdapter
import app.graphql.TotalLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of TotalLoansQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object TotalLoansAdapters : Adapter<TotalLoansQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansQuery) {
    // Key order in the output follows these if blocks. Present(null) still writes the key, with a
    // JSON null as its value.
    if (value.servicerProfileID is Optional.Present) {
      writer.name("servicerProfileID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerProfileID)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // LoanFilterAdapter writes the filter's fields between the braces that obj() adds around
      // them.
      LoanFilterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.searchFields is Optional.Present) {
      writer.name("searchFields")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
    }
  }

  /**
   * Adds no behavior of its own, so any change to the written variables belongs in toJson.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
