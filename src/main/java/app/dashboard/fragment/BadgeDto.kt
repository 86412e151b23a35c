/*
 * BadgeDto holds a FolderHeader fragment's fields and exposes three of them under other names
 * through getters, with iconName fixed at null. BadgeDtoAdapter maps it to and from JSON. fromJson
 * reads the five selection keys. writeValue writes them back without opening an object, so a
 * caller that has already begun one, such as BorrowerDashboardItemsFragmentAdapter.writeFragments,
 * can add these fields to it.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A folder header (the FolderHeader fragment): title, subtitle and its colour, description.
 */
data class BadgeDto(
    val __typename: String,
    val docUploadHeaderTitle: String?,
    val subtitle: String?,
    val subtitleColor: String?,
    val description: String?
) {
    /** The header title. */
    val label: String? get() = docUploadHeaderTitle
    /** The subtitle colour. */
    val color: String? get() = subtitleColor
    /** The header description. */
    val tooltip: String? get() = description
    /** An icon is not selected by this fragment, so always null. */
    val iconName: String? get() = null
}

/**
 * Reads and writes BadgeDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object BadgeDtoAdapter : Adapter<BadgeDto> {
  /**
   * Positions in this list are the indices matched in fromJson: 0 is __typename and 4 is
   * description.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "docUploadHeaderTitle", "subtitle", "subtitleColor", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BadgeDto {
    var ___typename: String? = null
    var _docUploadHeaderTitle: String? = null
    var _subtitle: String? = null
    var _subtitleColor: String? = null
    var _description: String? = null

    // Runs until no listed key remains. Absent optional keys stay null, and a repeated key keeps
    // its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _docUploadHeaderTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _subtitleColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename is the only required field: if the object lacks it, the !! throws
    // NullPointerException. The four strings may be missing or null.
    return BadgeDto(
      __typename = ___typename!!,
      docUploadHeaderTitle = _docUploadHeaderTitle,
      subtitle = _subtitle,
      subtitleColor = _subtitleColor,
      description = _description
    )
  }

  /**
   * Delegates to writeValue, so the same writing code serves this adapter's own objects and the
   * combined dashboard item.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BadgeDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BadgeDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("docUploadHeaderTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.docUploadHeaderTitle)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("subtitleColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitleColor)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
