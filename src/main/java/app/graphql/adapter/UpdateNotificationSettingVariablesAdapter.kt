/*
 * Serializes the four variables of UpdateNotificationSettingMutation as JSON fields named after
 * each variable. None of them is wrapped in Optional, so all four keys are written on every call,
 * in the order shown.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of UpdateNotificationSettingMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object UpdateNotificationSettingVariablesAdapter : Adapter<UpdateNotificationSettingMutation> {
  /**
   * Exists only to satisfy Adapter, because these variables are written out but never parsed back.
   * Any call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes names and values without opening or closing an object, so the surrounding JSON object
   * belongs to the caller. settingValue is written as a JSON boolean and the other three as
   * strings.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation) {
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("settingValue")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.settingValue)
    writer.name("accountType")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountType)
    writer.name("accountGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountGuid)
  }

  /**
   * Forwards unchanged to toJson, so both entry points produce identical output.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
