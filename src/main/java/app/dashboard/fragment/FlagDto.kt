package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A divider inside a card (the Divider fragment: whether it shows).
 */
data class FlagDto(
    val __typename: String,
    val show: Boolean?
) {
    /** Whether the divider shows. */
    val isFlagged: Boolean? get() = show
}

/**
 * Reads and writes FlagDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object FlagDtoAdapter : Adapter<FlagDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "show")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagDto {
    var ___typename: String? = null
    var _show: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _show = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FlagDto(
      __typename = ___typename!!,
      show = _show
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("show")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.show)
  }
}
