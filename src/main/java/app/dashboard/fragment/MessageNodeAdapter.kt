/*
 * Maps one chat attachment JSON object onto MessageNode and back. fromJson reads the eight keys in
 * any order into locals until selectName reports a key outside the list, then builds the node.
 * toJson writes the same keys in the same order and translates the renamed properties back to
 * their wire names.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the ChatAttachmentFragment fields of a ChannelMessageAttachment object. The keys
 * attachmentType, imageThumbnailUrl, fileUrl, fileType and displayText are read into contentType,
 * thumbnailUrl, url, extension and name. guid is required.
 */
object MessageNodeAdapter : Adapter<MessageNode> {
  /**
   * The when branches match on index order: 1 fills contentType, 2 thumbnailUrl, 3 url, 4
   * extension and 5 name, so keys and branches must move together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "attachmentType", "imageThumbnailUrl", "fileUrl", "fileType", "displayText", "objectType", "objectGuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageNode {
    var _guid: String? = null
    var _contentType: String? = null
    var _thumbnailUrl: String? = null
    var _url: String? = null
    var _extension: String? = null
    var _name: String? = null
    var _objectType: String? = null
    var _objectGuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // guid uses the non-null StringAdapter and is the only required field here; all the others
        // accept JSON null.
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _extension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _objectType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _objectGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If guid never arrived, !! throws NullPointerException. A duplicate key leaves the value read
    // last.
    return MessageNode(
      guid = _guid!!,
      contentType = _contentType,
      thumbnailUrl = _thumbnailUrl,
      url = _url,
      extension = _extension,
      name = _name,
      objectType = _objectType,
      objectGuid = _objectGuid
    )
  }

  /**
   * Writes every pair, nulls included, with no beginObject or endObject, so the writer must
   * already be inside the attachment object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageNode) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("attachmentType")
    // contentType goes out as attachmentType, the key fromJson reads it from; the next four
    // properties are renamed back the same way.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("imageThumbnailUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
    writer.name("fileUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("fileType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.extension)
    writer.name("displayText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("objectType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectType)
    writer.name("objectGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectGuid)
  }
}
