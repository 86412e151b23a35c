package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A document row of a folder (the Document fragment): guid, title, status, accent colour, action
 * and action icon, url.
 */
data class FieldDto(
    val __typename: String,
    val documentGuid: String?,
    val documentTitle: String?,
    val status: String?,
    val accentColor: String?,
    val documentAction: String?,
    val actionIcon: String?,
    val url: String?
) {
    /** The document title. */
    val title: String? get() = documentTitle
    /** The action taken on the document. */
    val eventUrl: String? get() = documentAction
    /** Where the document file is. */
    val fileName: String? get() = url
    /** A description is not selected by this fragment, so always null. */
    val description: String? get() = null
    /** A mime type is not selected by this fragment, so always null. */
    val documentType: String? get() = null
}

/**
 * Reads and writes FieldDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object FieldDtoAdapter : Adapter<FieldDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "documentGuid", "documentTitle", "status", "accentColor", "documentAction", "actionIcon", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldDto {
    var ___typename: String? = null
    var _documentGuid: String? = null
    var _documentTitle: String? = null
    var _status: String? = null
    var _accentColor: String? = null
    var _documentAction: String? = null
    var _actionIcon: String? = null
    var _url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _documentGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _documentTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _accentColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _documentAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _actionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FieldDto(
      __typename = ___typename!!,
      documentGuid = _documentGuid,
      documentTitle = _documentTitle,
      status = _status,
      accentColor = _accentColor,
      documentAction = _documentAction,
      actionIcon = _actionIcon,
      url = _url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("documentGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentGuid)
    writer.name("documentTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentTitle)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("accentColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accentColor)
    writer.name("documentAction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentAction)
    writer.name("actionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionIcon)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
