/*
 * Converts the notification settings list between JSON and typed objects. The root fromJson reads
 * an optional list, and GetNotification reads each entry by mapping eleven snake_case JSON keys to
 * camelCase properties: a slug, a title and, for email, push and sms, whether the channel exists,
 * is enabled and is editable. No field is forced, so a missing key or a JSON null both leave the
 * property null and never throw.
 */
package app.graphql.adapter

import app.graphql.NotificationSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of NotificationSettingsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object NotificationSettingsQueryDataAdapter : Adapter<NotificationSettingsQuery.Data> {
  /**
   * The JSON key is get_notifications while the property is getNotifications, so this string must
   * match the key on the wire, not the Kotlin name.
   */
  private val RESPONSE_NAMES: List<String> = listOf("get_notifications")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationSettingsQuery.Data {
    var _getNotifications: List<NotificationSettingsQuery.GetNotification>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or missing list gives getNotifications = null, but the elements have no
        // nullable() wrapper, so each entry must be an object.
        0 -> _getNotifications = GetNotification.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NotificationSettingsQuery.Data(
      getNotifications = _getNotifications
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationSettingsQuery.Data) {
    writer.name("get_notifications")
    GetNotification.obj().list().nullable().toJson(writer, customScalarAdapters, value.getNotifications)
  }

  object GetNotification : Adapter<NotificationSettingsQuery.GetNotification> {
    /**
     * Eleven names at indices 0 to 10, each paired with the branch of the same number. Reordering
     * this list without the branches would put values into the wrong properties.
     */
    private val RESPONSE_NAMES: List<String> = listOf("slug", "title", "has_email", "email_enabled", "email_editable", "has_push", "push_enabled", "push_editable", "has_sms", "sms_enabled", "sms_editable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationSettingsQuery.GetNotification {
      var _slug: String? = null
      var _title: String? = null
      var _hasEmail: Boolean? = null
      var _emailEnabled: Boolean? = null
      var _emailEditable: Boolean? = null
      var _hasPush: Boolean? = null
      var _pushEnabled: Boolean? = null
      var _pushEditable: Boolean? = null
      var _hasSms: Boolean? = null
      var _smsEnabled: Boolean? = null
      var _smsEditable: Boolean? = null

      // Each key is matched by name, so entries may list their keys in any order; a key that
      // appears twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _emailEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _emailEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _hasPush = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _pushEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _pushEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _hasSms = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _smsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _smsEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Input {"slug":"a","has_push":true} gives slug "a", hasPush true and the other nine
      // properties null.
      return NotificationSettingsQuery.GetNotification(
        slug = _slug,
        title = _title,
        hasEmail = _hasEmail,
        emailEnabled = _emailEnabled,
        emailEditable = _emailEditable,
        hasPush = _hasPush,
        pushEnabled = _pushEnabled,
        pushEditable = _pushEditable,
        hasSms = _hasSms,
        smsEnabled = _smsEnabled,
        smsEditable = _smsEditable
      )
    }

    /**
     * Writes all eleven keys every time and uses JSON null for null properties, so keys that were
     * missing on input come back as explicit nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationSettingsQuery.GetNotification) {
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("has_email")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasEmail)
      writer.name("email_enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailEnabled)
      writer.name("email_editable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailEditable)
      writer.name("has_push")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasPush)
      writer.name("push_enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushEnabled)
      writer.name("push_editable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushEditable)
      writer.name("has_sms")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasSms)
      writer.name("sms_enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsEnabled)
      writer.name("sms_editable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsEditable)
    }
  }
}
