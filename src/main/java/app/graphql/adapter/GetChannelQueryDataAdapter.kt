/*
 * Converts the GetChannelQuery data object into GetChannelQuery.Data and back. The top-level
 * adapter handles only the channel key and hands its object to ChannelAdapter, which reads eight
 * fields and passes users to UserAdapter and messages to MessagesAdapter. Messages are the only
 * buffered object: MessagesAdapter reads __typename, rewinds and lets MessagesFragmentAdapter read
 * the same object again. Every toJson writes its keys in the order of its RESPONSE_NAMES list,
 * into an object opened by the obj() wrapper or the caller.
 */
package app.graphql.adapter

import app.dashboard.fragment.MessagesFragmentAdapter
import app.graphql.GetChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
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
 * Reads and writes the response data of GetChannelQuery: the channel, its users and its first page
 * of messages, read through MessagesFragment.
 */
object GetChannelQueryDataAdapter : Adapter<GetChannelQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelQuery.Data {
    var _channel: GetChannelQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The channel is read unbuffered with obj(), since ChannelAdapter reads its object only
        // once; a missing key or JSON null leaves channel null.
        0 -> _channel = ChannelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChannelQuery.Data(
      channel = _channel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery.Data) {
    writer.name("channel")
    ChannelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }

  object ChannelAdapter : Adapter<GetChannelQuery.Channel> {
    /**
     * Each position is a branch number in fromJson: "id" is 0, "updatedAt" is 5 and "messages" is
     * 7, so this list and the branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "displayName", "previewText", "unread", "updatedAt", "users", "messages")

    /**
     * id, guid and unread are required and fail at the !! below when missing; the other five
     * fields may be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelQuery.Channel {
      var _id: String? = null
      var _guid: String? = null
      var _displayName: String? = null
      var _previewText: String? = null
      var _unread: Boolean? = null
      var _updatedAt: Date? = null
      var _users: List<GetChannelQuery.User>? = null
      var _messages: GetChannelQuery.Messages? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _unread = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // updatedAt uses the Date adapter that customScalarAdapters holds for the date-time
          // scalar type from Iso8601DateTimeTypes; nullable() lets a JSON null through as null.
          5 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          // The users list may be null but its entries may not, since nullable() wraps only the
          // list.
          6 -> _users = UserAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the messages object so that the rewind() inside MessagesAdapter can
          // read it twice.
          7 -> _messages = MessagesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelQuery.Channel(
        id = _id!!,
        guid = _guid!!,
        displayName = _displayName,
        previewText = _previewText,
        unread = _unread!!,
        updatedAt = _updatedAt,
        users = _users,
        messages = _messages
      )
    }

    /**
     * All eight keys are written, the nullable ones as JSON null when empty, so the output always
     * has the same shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("previewText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)
      writer.name("unread")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unread)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("users")
      UserAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.users)
      writer.name("messages")
      MessagesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.messages)
    }
  }

  object UserAdapter : Adapter<GetChannelQuery.User> {
    /**
     * Here user keys are camelCase. guid, name, lastName, fullName and isMe are required, while
     * profileImageUrl, email and contactTypeFormatted may be null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "name", "lastName", "fullName", "profileImageUrl", "isMe", "email", "contactTypeFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelQuery.User {
      var _guid: String? = null
      var _name: String? = null
      var _lastName: String? = null
      var _fullName: String? = null
      var _profileImageUrl: String? = null
      var _isMe: Boolean? = null
      var _email: String? = null
      var _contactTypeFormatted: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user object missing any of the five required fields fails here with a
      // NullPointerException.
      return GetChannelQuery.User(
        guid = _guid!!,
        name = _name!!,
        lastName = _lastName!!,
        fullName = _fullName!!,
        profileImageUrl = _profileImageUrl,
        isMe = _isMe!!,
        email = _email,
        contactTypeFormatted = _contactTypeFormatted
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery.User) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("profileImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
      writer.name("isMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("contactTypeFormatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
    }
  }

  /**
   * Reads the messages object in two passes: __typename first, then, after rewinding, the whole
   * object through MessagesFragmentAdapter.
   */
  object MessagesAdapter : Adapter<GetChannelQuery.Messages> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelQuery.Messages {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A messages object without __typename throws IllegalStateException with this message before
      // the second pass.
      check(___typename != null) {
        "__typename was not found"
      }

      // Relies on the buffering set up by MessagesAdapter.obj(true) in ChannelAdapter; without the
      // rewind the fragment adapter would start past the fields already read.
      reader.rewind()
      val _messagesFragment = MessagesFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetChannelQuery.Messages(__typename = ___typename, messagesFragment = _messagesFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery.Messages) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written flat into the messages object right after __typename.
      MessagesFragmentAdapter.toJson(writer, customScalarAdapters, value.messagesFragment)
    }
  }
}
