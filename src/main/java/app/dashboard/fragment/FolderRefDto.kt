package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A document folder card of the portal slider (DocumentFolderCard: title, subtitle, image, guid).
 */
data class FolderRefDto(
    val __typename: String,
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val guid: String?
) {
    /** The folder name. */
    val name: String? get() = title
    /** A loan id is not selected by this fragment, so always null. */
    val loanId: String? get() = null
    /** A loan application id is not selected by this fragment, so always null. */
    val loanAppId: String? get() = null
}

/**
 * Reads and writes FolderRefDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object FolderRefDtoAdapter : Adapter<FolderRefDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "subtitle", "image", "guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderRefDto {
    var ___typename: String? = null
    var _title: String? = null
    var _subtitle: String? = null
    var _image: String? = null
    var _guid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FolderRefDto(
      __typename = ___typename!!,
      title = _title,
      subtitle = _subtitle,
      image = _image,
      guid = _guid
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderRefDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderRefDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("image")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
