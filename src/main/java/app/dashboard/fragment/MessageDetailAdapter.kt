/*
 * Maps one chat channel JSON object onto MessageDetail and back, with SenderAdapter handling each
 * entry of the users array. fromJson reads keys in any order into locals and hands the users array
 * to SenderAdapter one object at a time. It builds the channel once selectName reports a key
 * outside its list. toJson writes the wire keys back, so its output carries the same names
 * fromJson reads. The channel's id and guid, and each sender's guid, are required.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the ChatChannelFragment fields of a Channel object. The response keys id,
 * displayName, previewText, updatedAt and users are read into channelId, name, lastMessageText,
 * lastMessageAt and senders; a user's name is read into firstName.
 */
object MessageDetailAdapter : Adapter<MessageDetail> {
  /**
   * The renamed properties depend on this list: index 0 fills channelId, 2 fills name, 4
   * lastMessageText, 5 lastMessageAt and 7 senders, so any reordering must be matched in the when
   * branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "displayName", "unread", "previewText", "updatedAt", "userGuidsString", "users")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageDetail {
    var _channelId: String? = null
    var _guid: String? = null
    var _name: String? = null
    var _unread: Boolean? = null
    var _lastMessageText: String? = null
    var _lastMessageAt: Date? = null
    var _userGuidsString: String? = null
    var _senders: List<MessageDetail.Sender>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _channelId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _unread = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _lastMessageText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // updatedAt goes through the Date adapter registered for
        // Iso8601DateTimeTypes.getDateTimeType(), wrapped in nullable() so a JSON null stays null.
        5 -> _lastMessageAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        6 -> _userGuidsString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Only the array may be null here. obj() has no nullable() of its own, so each entry has
        // to be a user object. An empty array gives an empty list, not null.
        7 -> _senders = SenderAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id or guid leaves its local null and !! throws NullPointerException; every other
    // field may be absent.
    return MessageDetail(
      channelId = _channelId!!,
      guid = _guid!!,
      name = _name,
      unread = _unread,
      lastMessageText = _lastMessageText,
      lastMessageAt = _lastMessageAt,
      userGuidsString = _userGuidsString,
      senders = _senders
    )
  }

  /**
   * Writes the wire keys, not the property names: channelId goes under id, name under displayName,
   * and so on, in RESPONSE_NAMES order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageDetail) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("unread")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unread)
    writer.name("previewText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastMessageText)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.lastMessageAt)
    writer.name("userGuidsString")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userGuidsString)
    writer.name("users")
    SenderAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.senders)
  }

  /**
   * Reads and writes one user of the channel. Every key other than name matches its property, and
   * only guid is required.
   */
  object SenderAdapter : Adapter<MessageDetail.Sender> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "lastName", "guid", "profileImageUrl", "isMe", "email", "contactTypeFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageDetail.Sender {
      var _firstName: String? = null
      var _lastName: String? = null
      var _guid: String? = null
      var _profileImageUrl: String? = null
      var _isMe: Boolean? = null
      var _email: String? = null
      var _contactTypeFormatted: String? = null

      // This is the same loop as the channel's: indexes 0 to 6 select a field, and any other
      // result ends the user object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isMe = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user without a guid key makes !! throw NullPointerException. Nothing here catches it, so
      // it propagates out through MessageDetailAdapter.fromJson and fails the whole channel.
      return MessageDetail.Sender(
        firstName = _firstName,
        lastName = _lastName,
        guid = _guid!!,
        profileImageUrl = _profileImageUrl,
        isMe = _isMe,
        email = _email,
        contactTypeFormatted = _contactTypeFormatted
      )
    }

    /**
     * Writes firstName back under name, so the output matches the key fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageDetail.Sender) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("profileImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
      writer.name("isMe")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("contactTypeFormatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
    }
  }
}
