/*
 * Writes an activity feed setting update as JSON object fields, and throws if asked to read one.
 * owner_id and value are always written as plain strings. owner_type and setting are written only
 * when Present, each through its own adapter wrapped to accept null.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.ActivityFeedSettingUpdateType

object SettingInputAdapter : Adapter<ActivityFeedSettingUpdateType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingUpdateType {
    // Only the writing direction is supported, so any attempt to read this type fails here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedSettingUpdateType,
  ) {
    // Writes names and values only, so the surrounding object must already be open on the writer.
    writer.name("owner_id")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.owner_id)
    if (`value`.owner_type is Optional.Present) {
      writer.name("owner_type")
      // nullable() lets Present(null) be emitted as a JSON null under the owner_type key.
      OwnerTypeEnumAdapter.nullable().present().toJson(writer, customScalarAdapters,
          `value`.owner_type)
    }
    if (`value`.setting is Optional.Present) {
      writer.name("setting")
      StatusCodeAdapter.nullable().present().toJson(writer, customScalarAdapters,
          `value`.setting)
    }
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.`value`)
  }
}
