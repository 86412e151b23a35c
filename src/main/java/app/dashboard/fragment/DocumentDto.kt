package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A document button of the portal (DocumentCardButton: icon and colour, title, subtitle, action icon,
 * document type and guid).
 */
data class DocumentDto(
    val __typename: String,
    val docButtonIcon: String?,
    val docButtonIconColor: String?,
    val title: String?,
    val docButtonSubtitle: String?,
    val docButtonActionIcon: String?,
    val documentType: String?,
    val documentGuid: String?
) {
    /** The document name. */
    val name: String? get() = title
    /** The document guid. */
    val guid: String? get() = documentGuid
    /** The document guid, which identifies the button. */
    val id: String? get() = documentGuid
    /** The text under the title. */
    val notes: String? get() = docButtonSubtitle
    /** A document with a guid can be opened. */
    val canView: Boolean get() = documentGuid != null
    /** A parent id is not selected by this fragment, so always null. */
    val parentId: String? get() = null
    /** A url is not selected by this fragment, so always null. */
    val url: String? get() = null
}

/**
 * Reads and writes DocumentDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object DocumentDtoAdapter : Adapter<DocumentDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "docButtonIcon", "docButtonIconColor", "title", "docButtonSubtitle", "docButtonActionIcon", "documentType", "documentGuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentDto {
    var ___typename: String? = null
    var _docButtonIcon: String? = null
    var _docButtonIconColor: String? = null
    var _title: String? = null
    var _docButtonSubtitle: String? = null
    var _docButtonActionIcon: String? = null
    var _documentType: String? = null
    var _documentGuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _docButtonIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _docButtonIconColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _docButtonSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _docButtonActionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _documentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _documentGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DocumentDto(
      __typename = ___typename!!,
      docButtonIcon = _docButtonIcon,
      docButtonIconColor = _docButtonIconColor,
      title = _title,
      docButtonSubtitle = _docButtonSubtitle,
      docButtonActionIcon = _docButtonActionIcon,
      documentType = _documentType,
      documentGuid = _documentGuid
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("docButtonIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.docButtonIcon)
    writer.name("docButtonIconColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.docButtonIconColor)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("docButtonSubtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.docButtonSubtitle)
    writer.name("docButtonActionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.docButtonActionIcon)
    writer.name("documentType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentType)
    writer.name("documentGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentGuid)
  }
}
