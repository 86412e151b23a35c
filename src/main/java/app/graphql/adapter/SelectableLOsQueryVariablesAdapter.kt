/*
 * Serializes the four paging and search variables as name/value pairs into an object the caller
 * has already opened. Every variable is optional, so a query with all four Absent adds no keys at
 * all.
 */
package app.graphql.adapter

import app.graphql.SelectableLOsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of SelectableLOsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object SelectableLOsQueryVariablesAdapter : Adapter<SelectableLOsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectableLOsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectableLOsQuery) {
    // Each check keeps three cases apart: Absent writes nothing, Present(null) writes "after":
    // null, and Present("abc") writes "after": "abc".
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      // pageSize goes through NullableIntAdapter, so Present(25) writes the number 25, not a
      // string.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
  }

  /**
   * Forwards to toJson with no change, so its output and precondition are the same.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectableLOsQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
