/*
 * Serializes the variables of UpdateUserRecentActivityMutation. guid and contact_type are always
 * written as strings. timestamp is written only when it is Optional.Present, and a present null
 * becomes an explicit JSON null.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of UpdateUserRecentActivityMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object UpdateUserRecentActivityAdapter : Adapter<UpdateUserRecentActivityMutation> {
  /**
   * Reading variables back is not supported, so every call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserRecentActivityMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes into an object the caller has opened, in the order guid, contact_type, then timestamp
   * if present.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserRecentActivityMutation) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("contact_type")
    StringAdapter.toJson(writer, customScalarAdapters, value.contact_type)
    // An absent timestamp leaves the key out entirely, while Optional.Present(null) writes
    // "timestamp": null.
    if (value.timestamp is Optional.Present) {
      writer.name("timestamp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.timestamp)
    }
  }
}
