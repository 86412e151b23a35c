/*
 * Decodes and encodes the FlexRow selection. fromJson collects the keys of one object into
 * ContainerDto. toJson passes to writeValue, which writes the same keys back in a fixed order
 * without opening an object of its own.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A row of tidbits and quick links (the FlexRow fragment).
 */
data class ContainerDto(
    val __typename: String,
    val content: List<FlexRowItem>?
) {
    /** The entries of the row. */
    val items: List<FlexRowItem>? get() = content
}

/**
 * Reads and writes ContainerDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object ContainerDtoAdapter : Adapter<ContainerDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerDto {
    var ___typename: String? = null
    var _content: List<FlexRowItem>? = null

    // selectName returns the index of the next listed key and -1 once none is left, which ends the
    // loop; a key that appears twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) wraps each entry in its own object and buffers it before FlexRowItemAdapter
        // reads it, and nullable() maps a JSON null to a null list and back.
        1 -> _content = FlexRowItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename fails here with a NullPointerException, while a missing content key
    // just leaves content null.
    return ContainerDto(
      __typename = ___typename!!,
      content = _content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * This writes only the two fields, so a caller must already have begun the enclosing object, as
   * the obj() wrapper does.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("content")
    FlexRowItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.content)
  }
}
