/*
 * Serializes the two optional variables of the chat contexts query, search and pageSize, into the
 * request's variables object and writes each one only when the caller supplied it.
 */
package app.graphql.adapter

import app.graphql.GetChatContextsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetChatContextsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetChatContextsQueryVariablesAdapter : Adapter<GetChatContextsQuery> {
  /**
   * Every call fails at once with IllegalStateException, because these variables are only written
   * and never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatContextsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatContextsQuery) {
    // Optional.Absent writes no key at all, while Optional.Present(null) writes "search": null, so
    // an omitted argument and an explicit null stay distinct.
    if (value.search is Optional.Present) {
      writer.name("search")
      // present() unwraps the Optional so that the nullable adapter writes only the inner value.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    // The same rule applies here: Optional.Present(20) writes "pageSize": 20, and Absent writes
    // nothing.
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
