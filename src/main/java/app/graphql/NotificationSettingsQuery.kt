/*
 * Describes the notificationSettings query, which takes no variables and reads a list of
 * per-notification channel flags. The Apollo runtime gets the query text from the companion's
 * document() and writes nothing for variables. It then uses the data adapter to build Data, with
 * one GetNotification per list entry. Because no instance state exists, every instance equals
 * every other and all share one hash code.
 */
package app.graphql

import app.graphql.adapter.NotificationSettingsQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class NotificationSettingsQuery : Query<NotificationSettingsQuery.Data> {
  override fun id(): String = "d90f3ab05f45a461dd408d05567a09eed1895d4bde9153b5d4a3435d469658da"

  override fun document(): String = Document.document()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "notificationSettings"

  // The query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The document's snake_case fields, such as email_enabled, correspond to camelCase properties
   * such as emailEnabled in GetNotification.
   */
  override fun adapter(): Adapter<Data> = NotificationSettingsQueryDataAdapter.obj()

  /**
   * Compares only the runtime class: with no variables, any two instances describe the same
   * request.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      this::class == other::class

  /**
   * Uses the class's hash so that instances equal under equals also hash alike.
   */
  override fun hashCode(): Int = this::class.hashCode()

  public companion object Document {
    // The Kotlin classes hold every selected field as nullable, the list included, so an entry may
    // lack any flag.
    public fun document(): String = "query notificationSettings { get_notifications { slug title has_email email_enabled email_editable has_push push_enabled push_editable has_sms sms_enabled sms_editable } }"
  }

  public class Data(
    val getNotifications: List<GetNotification>?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return getNotifications == other.getNotifications
    }

    override fun hashCode(): Int {
      // A null list hashes to 0 while an empty list hashes to 1 by List.hashCode, so the two cases
      // stay apart, just as equals keeps them apart.
      var result = getNotifications?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(get_notifications=$getNotifications)"
    }
  }

  /**
   * Each channel (email, push, sms) has three flags: has, enabled and editable. They are
   * independent nullable Booleans, so readers must treat null apart from false.
   */
  public class GetNotification(
    public val slug: String?,
    public val title: String?,
    public val hasEmail: Boolean?,
    public val emailEnabled: Boolean?,
    public val emailEditable: Boolean?,
    public val hasPush: Boolean?,
    public val pushEnabled: Boolean?,
    public val pushEditable: Boolean?,
    public val hasSms: Boolean?,
    public val smsEnabled: Boolean?,
    public val smsEditable: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetNotification) return false
      return slug == other.slug && title == other.title && hasEmail == other.hasEmail &&
          emailEnabled == other.emailEnabled && emailEditable == other.emailEditable &&
          hasPush == other.hasPush && pushEnabled == other.pushEnabled && pushEditable ==
          other.pushEditable && hasSms == other.hasSms && smsEnabled == other.smsEnabled &&
          smsEditable == other.smsEditable
    }

    override fun hashCode(): Int {
      // Folds the eleven fields in declaration order with multiplier 31, treating null as 0; with
      // every field null the result stays 0.
      var result = slug?.hashCode() ?: 0
      result = result * 31 + (title?.hashCode() ?: 0)
      result = result * 31 + (hasEmail?.hashCode() ?: 0)
      result = result * 31 + (emailEnabled?.hashCode() ?: 0)
      result = result * 31 + (emailEditable?.hashCode() ?: 0)
      result = result * 31 + (hasPush?.hashCode() ?: 0)
      result = result * 31 + (pushEnabled?.hashCode() ?: 0)
      result = result * 31 + (pushEditable?.hashCode() ?: 0)
      result = result * 31 + (hasSms?.hashCode() ?: 0)
      result = result * 31 + (smsEnabled?.hashCode() ?: 0)
      result = result * 31 + (smsEditable?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      // The label and field names use the document's snake_case spelling rather than the Kotlin
      // property names.
      return "Get_notification(slug=$slug, title=$title, has_email=$hasEmail, email_enabled=$emailEnabled, email_editable=$emailEditable, has_push=$hasPush, push_enabled=$pushEnabled, push_editable=$pushEditable, has_sms=$hasSms, sms_enabled=$smsEnabled, sms_editable=$smsEditable)"
    }
  }
}
