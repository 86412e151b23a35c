package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.Optional
import app.api.json.JsonReader
import app.api.json.JsonWriter
import lending.ActivityFeedSettingUpdate

object SettingInputAdapter : Adapter<ActivityFeedSettingUpdate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingUpdate {
    // This adapter only serializes input; reading one back from a response is rejected instead of
    // parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedSettingUpdate,
  ) {
    // owner_id and value are required and always written.
    writer.name("owner_id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, `value`.ownerId)
    // An Absent optional leaves the key out entirely, which differs from writing a present null.
    if (`value`.ownerType is Optional.Present) {
      writer.name("owner_type")
      Adapters.Optional(Adapters.Nullable(OwnerTypeEnumAdapter)).write(writer, customScalarAdapters,
          `value`.ownerType)
    }
    if (`value`.setting is Optional.Present) {
      writer.name("setting")
      Adapters.Optional(Adapters.Nullable(StatusCodeAdapter)).write(writer, customScalarAdapters,
          `value`.setting)
    }
    writer.name("value")
    Adapters.StringAdapter.write(writer, customScalarAdapters, `value`.`value`)
  }
}
