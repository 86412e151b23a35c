/*
 * Serializes the paginated loan-application query's variables, all six of which are optional. Each
 * is written only when it is Optional.Present, in the fixed order search, pageSize, after,
 * filters, order, searchFields. serializeVariables simply forwards to toJson.
 */
package app.graphql.adapter

import app.adapters.ServicerFilterAdapter
import app.graphql.TMPaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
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
 * Writes the variables of TMPaginatedLoanAppsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object TMPaginatedLoanAppsQuerySerializer : Adapter<TMPaginatedLoanAppsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery) {
    // Optional.Absent leaves the key out entirely, while Optional.Present(null) writes the key
    // with null. For example, a present search with an absent pageSize yields only the search key.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    // filters is an input object written through ServicerFilterAdapter. obj() makes it a nested
    // JSON object, nullable() allows a null value, and present() unwraps the Optional.
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ServicerFilterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.searchFields is Optional.Present) {
      writer.name("searchFields")
      // A present list is written as a JSON array of strings, while Optional.Present(null) writes
      // null instead of an array.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
    }
  }

  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
