package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A heading of the dashboard, the document portal or the context picker (the Title fragment:
 * title, heading level, and an optional count with its colour).
 */
data class TitleDto(
    val __typename: String,
    val title: String?,
    val headingLevel: Int?,
    val count: Int?,
    val countColor: String?
) {
    /** The heading text; empty when the title is null. */
    val text: String get() = title.orEmpty()
    /** The heading level. */
    val level: Int? get() = headingLevel
    /** The count shown beside the heading, as text. */
    val annotation: String? get() = count?.toString()
    /** A Title has no subtitle: not selected by this fragment, so always null. */
    val subtitle: String? get() = null
    /** A Title has no icon: not selected by this fragment, so always null. */
    val icon: String? get() = null
}

/** The Title fragment under its GraphQL name. */
typealias TitleFragment = TitleDto

/**
 * Reads and writes TitleDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object TitleDtoAdapter : Adapter<TitleDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "headingLevel", "count", "countColor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleDto {
    var ___typename: String? = null
    var _title: String? = null
    var _headingLevel: Int? = null
    var _count: Int? = null
    var _countColor: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _headingLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _countColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TitleDto(
      __typename = ___typename!!,
      title = _title,
      headingLevel = _headingLevel,
      count = _count,
      countColor = _countColor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("headingLevel")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.headingLevel)
    writer.name("count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("countColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.countColor)
  }
}
