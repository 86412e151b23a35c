/*
 * Writes the chat channel query's variables after, search and pageSize, checking each in turn and
 * writing only those the caller set. The nullable scalar adapters let a set variable carry null,
 * which is written as JSON null. Like toJson, it writes only names and values, so the caller opens
 * and closes the surrounding object.
 */
package app.graphql.adapter

import app.graphql.GetChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetChatChannelsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetChatChannelsQueryVariablesAdapter : Adapter<GetChatChannelsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery) {
    if (value.after is Optional.Present) {
      writer.name("after")
      // Present(null) writes "after": null, while Absent writes nothing, so an explicit null and
      // an unset variable produce different JSON.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }

  /**
   * Produces exactly the output of toJson, so the caller must already have opened the enclosing
   * JSON object.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
