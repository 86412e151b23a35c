/*
 * Converts a page info object to PageInfoDetails and back. It reads hasNextPage and endCursor in
 * any order and writes them in list order.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the PageInfoDetails fields of one object. hasNextPage is required.
 */
object PageInfoDetailsAdapter : Adapter<PageInfoDetails> {
  /**
   * Positions 0 and 1 here are the when branch numbers in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

  /**
   * Example: {"hasNextPage": false} gives hasNextPage = false and endCursor = null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfoDetails {
    var _hasNextPage: Boolean? = null
    var _endCursor: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing hasNextPage makes !! throw NullPointerException, while endCursor may be absent or
    // null.
    return PageInfoDetails(
      hasNextPage = _hasNextPage!!,
      endCursor = _endCursor
    )
  }

  /**
   * endCursor is written as null when unset, not omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfoDetails) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
