/*
 * Converts the JSON data of the notification-setting mutation into
 * UpdateNotificationSettingMutation.Data and back. The outer adapter handles the single top-level
 * key and passes its object to the nested Update_notification_setting adapter through
 * obj().nullable(). That wrapper enters and leaves the JSON object and turns a JSON null into a
 * null field. Reading stores each field in a local variable as its key appears, then builds the
 * model once no listed key is left.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of UpdateNotificationSettingMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UpdateNotificationSettingResponseAdapter : Adapter<UpdateNotificationSettingMutation.Data> {
  /**
   * selectName returns the position of the matched key in this list, and the when branches below
   * depend on that order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("update_notification_setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation.Data {
    var _update_notification_setting: UpdateNotificationSettingMutation.Update_notification_setting? = null

    // Keys may arrive in any order. The loop ends as soon as selectName returns anything other
    // than a listed index, so a response without this key gives Data with a null field.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _update_notification_setting = Update_notification_setting.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateNotificationSettingMutation.Data(
      update_notification_setting = _update_notification_setting
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation.Data) {
    // The key is always written, and a null value becomes JSON null through nullable(). Only names
    // and values are written here, so the caller must already have opened the enclosing JSON
    // object.
    writer.name("update_notification_setting")
    Update_notification_setting.obj().nullable().toJson(writer, customScalarAdapters, value.update_notification_setting)
  }

  object Update_notification_setting : Adapter<UpdateNotificationSettingMutation.Update_notification_setting> {
    /**
     * Index 0 is success and index 1 is msg, matching the branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("success", "msg")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation.Update_notification_setting {
      var _success: Boolean? = null
      var _msg: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // success goes through the non-null BooleanAdapter, unlike msg, so a JSON null for
          // success is not accepted as a boolean.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _msg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the success key never appeared, _success is still null and !! throws a
      // NullPointerException. A missing msg simply stays null.
      return UpdateNotificationSettingMutation.Update_notification_setting(
        success = _success!!,
        msg = _msg
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation.Update_notification_setting) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("msg")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.msg)
    }
  }
}
