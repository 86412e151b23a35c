/*
 * Maps one key and value object, with three nullable string keys, to a LoanDetailKeyValueDto and
 * back. SectionValueAdapter calls it after rewinding, so fromJson starts at the first key of an
 * object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailSectionFragment fields of one key and value.
 */
object LoanDetailKeyValueDtoAdapter : Adapter<LoanDetailKeyValueDto> {
  /**
   * The index order matches the when branches; for example value_type is 2 and is read into
   * _valueType.
   */
  private val RESPONSE_NAMES: List<String> = listOf("key", "value", "value_type")

  /**
   * Missing keys stay null and nothing is required, so an object with none of these keys gives
   * three nulls.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailKeyValueDto {
    var _key: String? = null
    var _value: String? = null
    var _valueType: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _valueType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDetailKeyValueDto(
      key = _key,
      value = _value,
      valueType = _valueType
    )
  }

  /**
   * Writes key, value and value_type, in that order, into an open object, nulls included.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailKeyValueDto) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("value_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueType)
  }
}
