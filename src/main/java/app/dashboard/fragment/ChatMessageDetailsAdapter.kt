/*
 * Converts one chat message between JSON and ChatMessageDetails, renaming keys on the way:
 * createdAt becomes sentAt, user becomes sender and isSystemMessage becomes systemMessage. The
 * main fromJson reads keys in any order into local variables, then builds the object and throws
 * for any missing required key. SenderAdapter and AttachmentAdapter handle the nested user object
 * and each attachment. toJson writes the keys back under their JSON names in RESPONSE_NAMES order,
 * and the date goes through whatever adapter customScalarAdapters holds for the type
 * Iso8601DateTimeTypes.getDateTimeType() returns.
 */
package app.dashboard.fragment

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
 * Reads and writes the ChatMessageDetails fields of one message. All but createdAt and attachments are required.
 */
object ChatMessageDetailsAdapter : Adapter<ChatMessageDetails> {
  /**
   * The index of each name here is its case number in fromJson, so reordering or inserting a name
   * means renumbering the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "message", "createdAt", "fromMe", "user", "attachments", "isSystemMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageDetails {
    var _guid: String? = null
    var _message: String? = null
    var _sentAt: Date? = null
    var _fromMe: Boolean? = null
    var _sender: ChatMessageDetails.Sender? = null
    var _attachments: List<ChatMessageDetails.Attachment>? = null
    var _systemMessage: Boolean? = null

    // Each pass reads one known key; the loop stops at the first selectName result outside 0 to 6,
    // and any key not seen by then leaves its local null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters each time createdAt is met, and
        // nullable() turns a JSON null into a null sentAt.
        2 -> _sentAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        3 -> _fromMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _sender = SenderAdapter.obj().fromJson(reader, customScalarAdapters)
        // Plain obj() without buffering suffices here because AttachmentAdapter never rewinds; the
        // list may be null but no element may be.
        5 -> _attachments = AttachmentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        6 -> _systemMessage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing required key shows up here as a NullPointerException from !!, not as an error at
    // the point where the key was expected.
    return ChatMessageDetails(
      guid = _guid!!,
      message = _message!!,
      sentAt = _sentAt,
      fromMe = _fromMe!!,
      sender = _sender!!,
      attachments = _attachments,
      systemMessage = _systemMessage!!
    )
  }

  /**
   * Keys are written under their JSON names rather than the property names, for example
   * value.sentAt under createdAt and value.systemMessage under isSystemMessage, so fromJson can
   * read the output back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageDetails) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("createdAt")
    // A null sentAt is written as a JSON null through nullable().
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.sentAt)
    writer.name("fromMe")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fromMe)
    writer.name("user")
    // The braces around the sender come from obj(); SenderAdapter.toJson itself writes only the
    // name pair.
    SenderAdapter.obj().toJson(writer, customScalarAdapters, value.sender)
    writer.name("attachments")
    AttachmentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.attachments)
    writer.name("isSystemMessage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.systemMessage)
  }

  object SenderAdapter : Adapter<ChatMessageDetails.Sender> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageDetails.Sender {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The name key is required; a user object without it throws here.
      return ChatMessageDetails.Sender(
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageDetails.Sender) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Every attachment field is optional, so an empty object {} reads as an Attachment with all
   * seven fields null.
   */
  object AttachmentAdapter : Adapter<ChatMessageDetails.Attachment> {
    private val RESPONSE_NAMES: List<String> = listOf("attachmentType", "imageThumbnailUrl", "fileUrl", "fileType", "displayText", "objectType", "objectGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageDetails.Attachment {
      var _attachmentType: String? = null
      var _imageThumbnailUrl: String? = null
      var _fileUrl: String? = null
      var _fileType: String? = null
      var _displayText: String? = null
      var _objectType: String? = null
      var _objectGuid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _attachmentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _imageThumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _fileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _objectType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _objectGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChatMessageDetails.Attachment(
        attachmentType = _attachmentType,
        imageThumbnailUrl = _imageThumbnailUrl,
        fileUrl = _fileUrl,
        fileType = _fileType,
        displayText = _displayText,
        objectType = _objectType,
        objectGuid = _objectGuid
      )
    }

    /**
     * Null fields are still written, as JSON null, so every one of the seven keys appears in the
     * output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageDetails.Attachment) {
      writer.name("attachmentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.attachmentType)
      writer.name("imageThumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageThumbnailUrl)
      writer.name("fileUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
      writer.name("fileType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileType)
      writer.name("displayText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayText)
      writer.name("objectType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectType)
      writer.name("objectGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectGuid)
    }
  }
}
