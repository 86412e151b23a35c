/*
 * Writes the optional search variable of ShareFlowSearchAppUsersQuery; serialize forwards to
 * toJson with the same arguments.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ShareFlowSearchAppUsersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ShareFlowSearchAppUsersQueryVariablesAdapter : Adapter<ShareFlowSearchAppUsersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery) {
    // search = Optional.Absent writes nothing, Optional.Present(null) writes "search": null, and
    // Present("x") writes "search": "x".
    if (value.search is Optional.Present) {
      writer.name("search")
      // present() unwraps the Optional, so NullableStringAdapter sees the plain String or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }

  /**
   * Gives the same output as calling toJson directly.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
