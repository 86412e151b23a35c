/*
 * Converts the activity-feed setting update response between JSON and Kotlin objects, three levels
 * deep. The data object holds an optional update_activity_feed_setting object, which holds an
 * optional setting object, which holds three nullable strings. Each level's fromJson walks its
 * object's keys with selectName. It hands each nested object to the next adapter through
 * obj().nullable(), which opens and closes that object and turns a JSON null into a Kotlin null.
 * Each toJson writes its keys in a fixed order into an object the caller or an obj() wrapper has
 * already opened. No level has a required field, so an absent key just leaves its property null.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUpdateSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ActivityFeedUpdateSettingMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ActivityFeedUpdateSettingAdapter : Adapter<ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingData> {
  /**
   * Positions in this list are the indices selectName returns, and the when branches below depend
   * on them, so adding or reordering a key means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("update_activity_feed_setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingData {
    var _updateActivityFeedSetting: ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingUpdate? = null

    // Runs until selectName returns -1 at the end of the object. Keys not in RESPONSE_NAMES are
    // skipped by the reader. A repeated key overwrites the value read earlier.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _updateActivityFeedSetting = ActivityFeedUpdateSettingUpdate.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No !! is needed because updateActivityFeedSetting is nullable, so an empty object {} builds
    // a data object with a null update.
    return ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingData(
      updateActivityFeedSetting = _updateActivityFeedSetting
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingData) {
    writer.name("update_activity_feed_setting")
    ActivityFeedUpdateSettingUpdate.obj().nullable().toJson(writer, customScalarAdapters, value.updateActivityFeedSetting)
  }

  object ActivityFeedUpdateSettingUpdate : Adapter<ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingUpdate> {
    private val RESPONSE_NAMES: List<String> = listOf("setting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingUpdate {
      var _setting: ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingValue? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setting = ActivityFeedUpdateSettingValue.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in the outer adapter, a missing setting key simply yields a null setting rather than an
      // error.
      return ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingUpdate(
        setting = _setting
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingUpdate) {
      writer.name("setting")
      ActivityFeedUpdateSettingValue.obj().nullable().toJson(writer, customScalarAdapters, value.setting)
    }
  }

  object ActivityFeedUpdateSettingValue : Adapter<ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingValue> {
    private val RESPONSE_NAMES: List<String> = listOf("value", "owner_id", "owner_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingValue {
      var _value: String? = null
      var _ownerId: String? = null
      var _ownerType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"owner_type":"loan","value":null,"extra":1} matches index 2, then index 0,
          // skips extra, and then gets -1. ownerId stays null because it never appeared, and value
          // is null because of the explicit JSON null.
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ownerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _ownerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingValue(
        value = _value,
        ownerId = _ownerId,
        ownerType = _ownerType
      )
    }

    /**
     * All three keys are written even when their values are null, so a round trip turns an absent
     * key into an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingValue) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("owner_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ownerId)
      writer.name("owner_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ownerType)
    }
  }
}
