package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A spacer between items (the Spacer fragment: its height).
 */
data class NoticeDto(
    val __typename: String,
    val space: Double
) {
    /** The height of the space. */
    val height: Double get() = space
    /** A Spacer carries no text: not selected by this fragment, so always null. */
    val message: String? get() = null
}

/** The Spacer fragment under its GraphQL name. */
typealias SpacerFragment = NoticeDto

/**
 * Reads and writes NoticeDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object NoticeDtoAdapter : Adapter<NoticeDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "space")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoticeDto {
    var ___typename: String? = null
    var _space: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _space = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NoticeDto(
      __typename = ___typename!!,
      space = _space!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoticeDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoticeDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("space")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.space)
  }
}
