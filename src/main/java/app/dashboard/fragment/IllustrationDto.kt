package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A zero-state card (the ZeroStateCard fragment): title, subtitle, primary colour and the
 * illustration image name.
 */
data class IllustrationDto(
    val __typename: String,
    val title: String?,
    val subtitle: String?,
    val primaryColor: String?,
    val image: String?
) {
    /** The card title. */
    val caption: String? get() = title
    /** The text under the illustration. */
    val altText: String? get() = subtitle
    /** The illustration file name; empty when none is given. */
    val fileName: String get() = image.orEmpty()
    /** An id is not selected by this fragment, so always null. */
    val id: String? get() = null
}

/**
 * Reads and writes IllustrationDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object IllustrationDtoAdapter : Adapter<IllustrationDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "subtitle", "primaryColor", "image")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IllustrationDto {
    var ___typename: String? = null
    var _title: String? = null
    var _subtitle: String? = null
    var _primaryColor: String? = null
    var _image: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _primaryColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return IllustrationDto(
      __typename = ___typename!!,
      title = _title,
      subtitle = _subtitle,
      primaryColor = _primaryColor,
      image = _image
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IllustrationDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IllustrationDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("primaryColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColor)
    writer.name("image")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
  }
}
