package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A key and value pair with its size (the Tidbit fragment).
 */
data class TidbitDto(
    val __typename: String,
    val key: String?,
    val value: String?,
    val size: String?
) {
    /** The label of the value. */
    val label: String? get() = key
    /** An icon is not selected by this fragment, so always null. */
    val caption: String? get() = null
}

/**
 * Reads and writes TidbitDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object TidbitDtoAdapter : Adapter<TidbitDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "key", "value", "size")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TidbitDto {
    var ___typename: String? = null
    var _key: String? = null
    var _value: String? = null
    var _size: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _size = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TidbitDto(
      __typename = ___typename!!,
      key = _key,
      value = _value,
      size = _size
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TidbitDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TidbitDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("size")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.size)
  }
}
