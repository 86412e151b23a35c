/*
 * Converts DividerDto to and from JSON through Apollo's Adapter interface, carrying only the
 * "__typename" key. fromJson stores that key's value in DividerDto.typename, and toJson writes the
 * property back under "__typename".
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<DividerDto> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DividerDto
      {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "__typename" ends the loop with typename still null, and the !! then
    // throws a NullPointerException.
    return DividerDto(
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DividerDto,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  /** Writes the entry into an object already open, as the union adapters do. */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DividerDto) {
    // writeValue adds nothing to toJson, so both write the same single name and value pair with no
    // object braces of their own.
    toJson(writer, customScalarAdapters, value)
  }
}
