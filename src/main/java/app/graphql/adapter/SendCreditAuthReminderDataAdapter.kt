/*
 * Decodes the reminder mutation result, a nullable sendCreditAuthorizationReminder object carrying
 * one required success flag, and encodes it back. The outer adapter reads its single key and
 * passes the value to the nested adapter through obj().nullable(). A JSON null therefore gives a
 * null reminder, and an object is opened and closed around the nested adapter.
 */
package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SendCreditAuthReminderMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SendCreditAuthReminderDataAdapter : Adapter<SendCreditAuthReminderMutation.SendCreditAuthReminderData> {
  /**
   * Positions in this list are the selectName result, so index 0 in fromJson is
   * sendCreditAuthorizationReminder.
   */
  private val RESPONSE_NAMES: List<String> = listOf("sendCreditAuthorizationReminder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCreditAuthReminderMutation.SendCreditAuthReminderData {
    var _sendCreditAuthorizationReminder: SendCreditAuthReminderMutation.SendCreditAuthorizationReminder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _sendCreditAuthorizationReminder = SendCreditAuthorizationReminder.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SendCreditAuthReminderMutation.SendCreditAuthReminderData(
      sendCreditAuthorizationReminder = _sendCreditAuthorizationReminder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendCreditAuthReminderMutation.SendCreditAuthReminderData) {
    // Written even when the reminder is null, as a JSON null value.
    writer.name("sendCreditAuthorizationReminder")
    SendCreditAuthorizationReminder.obj().nullable().toJson(writer, customScalarAdapters, value.sendCreditAuthorizationReminder)
  }

  object SendCreditAuthorizationReminder : Adapter<SendCreditAuthReminderMutation.SendCreditAuthorizationReminder> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCreditAuthReminderMutation.SendCreditAuthorizationReminder {
      var _success: Boolean? = null

      // The loop stops once selectName gives no listed index; a duplicate success key leaves the
      // last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _success!! throws NullPointerException if no success key came, for example for {}, while
      // {"success": false} builds success = false.
      return SendCreditAuthReminderMutation.SendCreditAuthorizationReminder(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendCreditAuthReminderMutation.SendCreditAuthorizationReminder) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
