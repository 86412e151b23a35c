/*
 * Converts one message between JSON and ChatMessageFragment, keeping the JSON key names as
 * property names. The main fromJson collects the seven known keys into locals and builds the
 * result. UserAdapter reads the nested sender object, and AttachmentAdapter reads each
 * attachment's __typename before rewinding and handing the same object to MessageNodeAdapter. For
 * that rewind the attachments are read with obj(true), which buffers each attachment object, and
 * toJson walks the keys in the same order as RESPONSE_NAMES.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the ChatMessageFragment fields of a ChannelMessage object. The sender's name
 * comes from the "user" object and the attachments from the "attachments" list; createdAt and
 * attachments may be null.
 */
object ChatMessageFragmentAdapter : Adapter<ChatMessageFragment> {
  /**
   * Case numbers in fromJson are indexes into this list, so the two must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "message", "createdAt", "fromMe", "user", "attachments", "isSystemMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageFragment {
    var _guid: String? = null
    var _message: String? = null
    var _createdAt: Date? = null
    var _fromMe: Boolean? = null
    var _user: ChatMessageFragment.User? = null
    var _attachments: List<ChatMessageFragment.Attachment>? = null
    var _isSystemMessage: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter comes from customScalarAdapters for the type
        // Iso8601DateTimeTypes.getDateTimeType() returns, and nullable() maps a JSON null to a
        // null createdAt.
        2 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        3 -> _fromMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _user = UserAdapter.obj().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each attachment object, which the reader.rewind() in AttachmentAdapter
        // depends on.
        5 -> _attachments = AttachmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        6 -> _isSystemMessage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid, message, fromMe, user and isSystemMessage use !!, so a message missing any of them
    // throws NullPointerException here.
    return ChatMessageFragment(
      guid = _guid!!,
      message = _message!!,
      createdAt = _createdAt,
      fromMe = _fromMe!!,
      user = _user!!,
      attachments = _attachments,
      isSystemMessage = _isSystemMessage!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("fromMe")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fromMe)
    writer.name("user")
    UserAdapter.obj().toJson(writer, customScalarAdapters, value.user)
    writer.name("attachments")
    // Each attachment is written as one object holding __typename followed by its fragment fields.
    AttachmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.attachments)
    writer.name("isSystemMessage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSystemMessage)
  }

  /**
   * The sender; its "name" key carries the sender's full name.
   */
  object UserAdapter : Adapter<ChatMessageFragment.User> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageFragment.User {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user object with no name key throws here.
      return ChatMessageFragment.User(name = _name!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageFragment.User) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * One attachment: __typename, then the same object's ChatAttachmentFragment fields.
   */
  object AttachmentAdapter : Adapter<ChatMessageFragment.Attachment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageFragment.Attachment {
      var ___typename: String? = null

      // This pass looks only for __typename; every other key is left for the rewound pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An attachment without __typename fails with IllegalStateException before its fragment is
      // read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered attachment object so MessageNodeAdapter reads all its
      // keys, even those that came before __typename.
      reader.rewind()
      val _chatAttachmentFragment = MessageNodeAdapter.fromJson(reader, customScalarAdapters)

      return ChatMessageFragment.Attachment(
        __typename = ___typename,
        chatAttachmentFragment = _chatAttachmentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageFragment.Attachment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields go into the same JSON object right after __typename, matching the
      // single object fromJson read.
      MessageNodeAdapter.toJson(writer, customScalarAdapters, value.chatAttachmentFragment)
    }
  }
}
