/*
 * Maps one push message metadata object between JSON and PushMessageRecordMetaData, turning
 * snake_case keys such as unread_count into the model's properties. All three fields are optional:
 * a missing key and a JSON null both give null, so the two cases look the same after reading.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the PushMessageRecordMetaData fields of one object.
 */
object PushMessageRecordMetaDataAdapter : Adapter<PushMessageRecordMetaData> {
  private val RESPONSE_NAMES: List<String> = listOf("unread_count", "total_count", "subtitle")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordMetaData {
    var _unreadCount: Int? = null
    var _totalCount: Int? = null
    var _subtitle: String? = null

    // Reads keys in any order until selectName returns something outside 0..2; a repeated key
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _unreadCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PushMessageRecordMetaData(
      unreadCount = _unreadCount,
      totalCount = _totalCount,
      subtitle = _subtitle
    )
  }

  /**
   * Always writes all three keys in RESPONSE_NAMES order, nulls included.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordMetaData) {
    writer.name("unread_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.unreadCount)
    writer.name("total_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }
}
