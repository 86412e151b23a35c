package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * A group of the context picker (the ContextGroup fragment): its title and rows.
 */
data class ContextGroupDto(
    val title: String,
    val rows: List<Item>
) {
    /** The rows of the group. */
    val items: List<Item> get() = rows

    /**
     * One row of a context group: a property card, a title, a small button or a spacer.
     */
    data class Item(
        val typename: String,
        val propertyCardFragment: PropertyCardDto?,
        val titleFragment: TitleDto?,
        val smallButtonFragment: ButtonDto?,
        val spacerFragment: NoticeDto?
    )
}

/** The ContextGroup fragment under its GraphQL name. */
typealias ContextGroupFragment = ContextGroupDto

/**
 * Reads and writes ContextGroupDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object ContextGroupDtoAdapter : Adapter<ContextGroupDto> {
  private val RESPONSE_NAMES: List<String> = listOf("title", "rows")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextGroupDto {
    var _title: String? = null
    var _rows: List<ContextGroupDto.Item>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _rows = ContextGroupRowAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContextGroupDto(
      title = _title!!,
      rows = _rows!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextGroupDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextGroupDto) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("rows")
    ContextGroupRowAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.rows)
  }
}
