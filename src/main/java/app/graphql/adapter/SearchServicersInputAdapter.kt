/*
 * Serializes the servicer search variables into an object the caller has already opened.
 * searchText is always written, while code, offset and limit are written only when they are
 * Optional.Present.
 */
package app.graphql.adapter

import app.graphql.SearchServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of SearchServicersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object SearchServicersInputAdapter : Adapter<SearchServicersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchServicersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery) {
    if (value.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    // searchText is written unconditionally, between the optional code and offset keys.
    writer.name("searchText")
    StringAdapter.toJson(writer, customScalarAdapters, value.searchText)
    // For example, offset Present(20) with limit Absent writes "offset": 20 and no limit key.
    // Present(null) would write "offset": null instead.
    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
