/*
 * Serializes the one optional search variable of ShareFlowSearchProspectsQuery into an object the
 * caller has already opened; parsing always throws.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object SearchInputAdapter : Adapter<ShareFlowSearchProspectsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchProspectsQuery) {
    // Absent writes nothing, Present("jo") writes "search":"jo", and Present(null) writes
    // "search":null, which is a different request from leaving the search out.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }
}
