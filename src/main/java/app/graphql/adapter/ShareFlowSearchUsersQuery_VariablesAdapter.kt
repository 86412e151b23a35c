/*
 * Serializes the share-flow user search query's variables into a JSON writer. The single variable,
 * search, is written only when it is Optional.Present, so an absent value sends no key at all,
 * while Optional.Present(null) sends the key with an explicit null.
 */
package app.graphql.adapter

import app.ShareFlowSearchUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ShareFlowSearchUsersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ShareFlowSearchUsersQuery_VariablesAdapter : Adapter<ShareFlowSearchUsersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchUsersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchUsersQuery) {
    // Optional.Absent skips both the name and the value, because writing the name alone would
    // leave the writer waiting for a value.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }
}
