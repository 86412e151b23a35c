/*
 * Serializes the optional search, first and after variables of the contacts query, writing each
 * only when it was supplied.
 */
package app.graphql.adapter

import app.graphql.GetContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetContactsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetContactsQueryVariablesAdapter : Adapter<GetContactsQuery> {
  /**
   * Every call throws IllegalStateException, because these variables are only written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsQuery) {
    // Optional.Absent omits the search key, while Optional.Present(null) writes "search": null.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    // Optional.Present(25) writes "first": 25, and Absent writes nothing.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    // The after cursor follows the same rule: an explicit null is sent only when Present(null) is
    // given.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
