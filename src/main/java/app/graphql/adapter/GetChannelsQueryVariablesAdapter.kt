/*
 * Serializes the channel list query's paging and search variables into an already open JSON
 * object, one named entry per variable the caller set. Each set value is unwrapped from its
 * Optional by present() and written as a plain string or integer.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetChannelsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetChannelsQueryVariablesAdapter : Adapter<GetChannelsQuery> {
  /**
   * Fails with IllegalStateException on every call, without reading anything.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery) {
    // Optional.Absent writes neither key nor value, so a query with only pageSize = Present(20)
    // produces just "pageSize": 20.
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
