/*
 * Writes up to three optional variables of GetChannelQuery into a JSON object the caller has
 * already opened. Each has its own Optional.Present check, so the three are independent: any mix
 * of them may appear, and with all three absent the object gets no keys at all.
 */
package app.graphql.adapter

import app.graphql.GetChannelQuery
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
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetChannelQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetChannelQueryVariablesAdapter : Adapter<GetChannelQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery) {
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
    }
    // With messageFirst = Optional.Present(20) and the others absent, the output gains only
    // "messageFirst": 20; Optional.Present(null) writes "messageFirst": null instead of leaving
    // the key out.
    if (value.messageFirst is Optional.Present) {
      writer.name("messageFirst")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.messageFirst)
    }
    if (value.userGuids is Optional.Present) {
      writer.name("userGuids")
      // nullable() under present() lets a present null list be written as JSON null, while the
      // strings inside a non-null list go through StringAdapter as non-null values.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.userGuids)
    }
  }

  /**
   * Forwards unchanged to toJson.
   */
  fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
